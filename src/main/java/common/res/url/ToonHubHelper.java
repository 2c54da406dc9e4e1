/*
 * Singleton turning a resource-relative path into a full URL via RemoteConfig.getResourceUrl, with
 * cdn selecting which server entry.
 */
package common.res.url;

import common.config.RemoteConfig;

/**
 * 资源地址：把资源目录下的相对路径拼成完整地址（toonhub:// 资源用）
 */
public class ToonHubHelper {
    private static final ToonHubHelper INSTANCE = new ToonHubHelper();

    public static ToonHubHelper getInstance() {
        return INSTANCE;
    }

    public String getUrl(boolean cdn, String path) {
        return RemoteConfig.getInstance().getResourceUrl(cdn, path);
    }
}
