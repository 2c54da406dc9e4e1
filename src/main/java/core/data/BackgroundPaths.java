/*
 * Builds local file paths for background resources under an aicutout root with gradient, pattern
 * and texture subfolders. The first path request runs init, which picks the root and creates the
 * subfolders.
 */
package core.data;

import com.calvinia.cartoon.App;

import java.io.File;

import lightcone.com.pack.bean.bgres.BgResItem;

/**
 * 背景资源的本地目录：外部文件目录 aicutout/ 下的 gradient、pattern、texture，
 * 与服务器 aicutout/ 下的目录对应。init 时建好目录。
 */
public class BackgroundPaths {
    public static final BackgroundPaths instance = new BackgroundPaths();

    public String rootDir;

    /**
     * Synchronized and run once. The app's external files dir is used, or the internal files dir
     * when external storage is unavailable; mkdirs results are not checked.
     */
    public synchronized void init() {
        if (rootDir != null) {
            return;
        }
        File root = App.context.getExternalFilesDir("aicutout");
        if (root == null) {
            root = new File(App.context.getFilesDir(), "aicutout");
        }
        new File(root, "gradient").mkdirs();
        new File(root, "pattern").mkdirs();
        new File(root, "texture").mkdirs();
        rootDir = root.getAbsolutePath();
    }

    /**
     * The path is the subfolder plus item.name, e.g. <root>/gradient/<name>, and whether the file
     * exists is not checked.
     */
    public String getGradientLocalPath(BgResItem item) {
        init();
        return rootDir + File.separator + "gradient" + File.separator + item.name;
    }

    public String getPatternLocalPath(BgResItem item) {
        init();
        return rootDir + File.separator + "pattern" + File.separator + item.name;
    }

    public String getTextureLocalPath(BgResItem item) {
        init();
        return rootDir + File.separator + "texture" + File.separator + item.name;
    }
}
