package app.kit.res.config;

import app.common.assetpack.manager.AssetPackManager;

/** Feature flags that follow the on-demand asset packs: a flag is on once its pack is installed. */
public class ConfigFlags {
    public static boolean isEnabled(String packName) {
        return AssetPackManager.isAvailable(packName);
    }
}
