package app.util;

/**
 * Cache-directory helpers.
 */
public class CacheUtil {

    /**
     * The path itself when the file already sits directly in the cache directory, otherwise a
     * fresh copy there; null for a null or missing path. See ImageUtils.copyToCache.
     */
    public static String copyToCache(String path) {
        return ImageUtils.copyToCache(path);
    }
}
