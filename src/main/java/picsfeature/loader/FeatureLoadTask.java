/*
 * Reads and parses base.json in a template folder on its own thread, then hands the feature and
 * the Template, or null, to the callback on that same thread. The static load can also be called
 * directly on any thread.
 */
package picsfeature.loader;

import android.util.Log;

import com.garviria.picsfeature.bean.feature.Feature;
import com.garviria.picsfeature.bean.template.Template;

import java.io.File;

import app.json.JsonUtil;
import app.util.FileUtils;

/**
 * 在自己的线程里读本地模板的资源目录：templatePath/base.json 是模板描述（画布尺寸和图层）。
 * 没有 base.json（模板只用用户的图片）或读取失败时交给回调的是 null。
 */
public class FeatureLoadTask extends Thread {
    public static final String TAG = "FeatureLoadTask";
    public static final String TEMPLATE_FILE = "base.json";

    public final String templatePath;
    public final Feature feature;
    public final Callback callback;

    public interface Callback {
        /**
         * 在加载线程上调用
         */
        void onLoaded(Feature feature, Template template);
    }

    public FeatureLoadTask(String templatePath, Feature feature, Callback callback) {
        super("FeatureLoadTask");
        this.templatePath = templatePath;
        this.feature = feature;
        this.callback = callback;
    }

    @Override
    public void run() {
        Template template = load(templatePath);
        // With a null callback, load still runs and its result is dropped.
        if (callback != null) {
            callback.onLoaded(feature, template);
        }
    }

    /**
     * Returns null for a null path, a missing file, a read or parse failure, or a template whose
     * width or height is not positive.
     */
    public static Template load(String templatePath) {
        if (templatePath == null) {
            return null;
        }
        File file = new File(templatePath, TEMPLATE_FILE);
        if (!file.exists()) {
            return null;
        }
        try {
            String json = FileUtils.readFile(file.getAbsolutePath());
            Template template = JsonUtil.parse(json, Template.class);
            if (template == null || template.width <= 0 || template.height <= 0) {
                return null;
            }
            return template;
        } catch (Exception e) {
            Log.e(TAG, "load: " + file, e);
            return null;
        }
    }
}
