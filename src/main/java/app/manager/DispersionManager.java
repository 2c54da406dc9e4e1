/*
 * Loads the dispersion list from the bundled config asset with fastjson and keeps it in the
 * singleton. Each getDispersions call first copies the shape images from assets into
 * Dispersion.getShapeDir(), then returns the cached list. The list is parsed under the instance
 * lock only while it is null or empty. After a read or parse error, the method returns whatever
 * the list held before, null or empty.
 */
package app.manager;

import com.alibaba.fastjson.JSON;
import com.calvinia.cartoon.feature.privivia.dispersion.bean.Dispersion;

import app.util.FileUtils;
import app.util.AssetCopier;

import java.io.InputStream;
import java.util.List;

public class DispersionManager {
    public static DispersionManager INSTANCE;
    public List<Dispersion> dispersions;

    public static DispersionManager getInstance() {
        if (INSTANCE == null) {
            synchronized (DispersionManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new DispersionManager();
                }
            }
        }
        return INSTANCE;
    }

    public List<Dispersion> getDispersions() {
        // 形状图从 assets 复制到渲染读取的目录，已有的不覆盖
        AssetCopier.instance.copyAssets("dispersion/shape", Dispersion.getShapeDir(), false);
        if (dispersions == null || dispersions.size() == 0) {
            synchronized (this) {
                // Checked again under the lock, so threads that waited do not parse the file a
                // second time.
                if (dispersions == null || dispersions.size() == 0) {
                    try {
                        InputStream is = AssetCopier.instance.openAsset("config/dispersion.json");
                        String json = FileUtils.readStreamToString(is);
                        is.close();
                        dispersions = JSON.parseArray(json, Dispersion.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return dispersions;
    }
}
