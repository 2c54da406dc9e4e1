/*
 * Builds resource URLs from RemoteConfig. buildVersionedUrl joins the CDN base, the resource dir
 * and the trimmed path, then appends ?v= with the current millis, so each call yields a new query.
 * A blank path gives null.
 */
package app.util;

import android.text.TextUtils;

import common.config.RemoteConfig;

public class RemoteUrls {

    public static String buildUrl(String path) {
        return RemoteConfig.getInstance().getResourceUrl(true, path);
    }

    public static String buildVersionedUrl(String path) {
        RemoteConfig config = RemoteConfig.getInstance();
        String trimmed = path.trim();
        return TextUtils.isEmpty(trimmed) ? null : String.format
                ("%s%s%s", config.getCdnServer().baseUrl + config.resourceDir + "/" + trimmed, "?v=", System.currentTimeMillis());
    }
}
