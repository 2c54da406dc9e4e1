/*
 * Holds the eraser settings parsed from a bundled JSON asset, loaded once on first request through
 * a lazily created singleton. Both getInstance and getEraserInfos check, lock, then check again,
 * so concurrent first callers create and load only once.
 */
package app.manager;

import com.calvinia.cartoon.bean.EraserInfo;

import app.util.AssetCopier;

import app.util.FileUtils;

import java.io.InputStream;
import java.util.List;

public class EraserInfoCache {

    public static EraserInfoCache instance;

    public List<EraserInfo> eraserInfos;

    public static EraserInfoCache getInstance() {
        if (instance == null) {
            synchronized (EraserInfoCache.class) {
                if (instance == null) {
                    instance = new EraserInfoCache();
                }
            }
        }
        return instance;
    }

    public List<EraserInfo> getEraserInfos() {
        // A null list and an empty list both count as not loaded, so an empty or failed parse is
        // retried on the next call; after a failure, null is returned.
        if (eraserInfos == null || eraserInfos.size() == 0) {
            synchronized (this) {
                if (eraserInfos == null || eraserInfos.size() == 0) {
                    try {
                        InputStream is = AssetCopier.instance.openAsset("config/eraser_info.json");
                        String json = FileUtils.readStream(is);
                        is.close();
                        eraserInfos = com.alibaba.fastjson.JSON.parseArray(json, EraserInfo.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return eraserInfos;
    }

}
