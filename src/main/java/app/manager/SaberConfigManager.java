/*
 * Loads the list of SaberInfo entries from a bundled JSON asset with fastjson and serves it from a
 * lazily created singleton; getSaberInfos triggers the load whenever the list is null or empty.
 */
package app.manager;

import com.garviria.filterset.saber.bean.SaberInfo;

import app.util.FileUtils;
import app.util.AssetCopier;

import com.alibaba.fastjson.JSON;

import java.io.InputStream;
import java.util.List;

public class SaberConfigManager {

    public static SaberConfigManager instance;

    public List<SaberInfo> saberInfos;

    public SaberConfigManager() {

    }

    public static SaberConfigManager getInstance() {
        if (instance == null) {
            synchronized (SaberConfigManager.class) {
                if (instance == null) {
                    instance = new SaberConfigManager();
                }
            }
        }
        return instance;
    }

    /**
     * saber 配置列表，为空时先加载
     */
    public List<SaberInfo> getSaberInfos() {
        // The unlocked check is repeated inside synchronized loadConfig, so two callers racing
        // here parse the asset only once. A failed load leaves saberInfos as before, null on the
        // first try, and the next call tries again; an asset that parses to an empty list is
        // reloaded on every call.
        if (saberInfos == null || saberInfos.size() == 0) {
            loadConfig();
        }
        return saberInfos;
    }

    public synchronized void loadConfig() {
        if (saberInfos == null || saberInfos.size() == 0) {
            try {
                InputStream is = AssetCopier.instance.openAsset("saber/config/saber.json");
                String json = FileUtils.readStream(is);
                is.close();
                saberInfos = JSON.parseArray(json, SaberInfo.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
