/*
 * Applies a new size to a CacheRenderer, requesting a rebuild and dropping the cache when either
 * dimension changes.
 */
package app.render.cache;

public final class ViewParamsUpdater {
    public static void applySize(SizeSetter target, float width, float height) {
        // The cast means target must be a CacheRenderer; differences below 0.000001 count as no
        // change and keep the current cache.
        CacheRenderer renderer = (CacheRenderer) target;
        if (Math.abs(renderer.width - width) < 0.000001F) {
        } else {
            renderer.width = width;
            renderer.needsRebuild = true;
            renderer.invalidateCache();
        }
        if (Math.abs(renderer.height - height) < 0.000001F) {
        } else {
            renderer.height = height;
            renderer.needsRebuild = true;
            renderer.invalidateCache();
        }
    }
}
