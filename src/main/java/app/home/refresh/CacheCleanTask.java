/*
 * A singleton task that requests garbage collection and then deletes the external cache directory,
 * if the device reports one, and the internal cache directory. Any exception is caught and not
 * rethrown.
 */
package app.home.refresh;

import com.calvinia.cartoon.App;

import app.edit.util.ImageUtils;

public final class CacheCleanTask implements Runnable {
    public static final CacheCleanTask instance = new CacheCleanTask();

    @Override
    public final void run() {
        System.gc();
        try {
            if (App.context.getExternalCacheDir() != null) {
                ImageUtils.deleteDirectory(App.context.getExternalCacheDir());
            }
            ImageUtils.deleteDirectory(App.context.getCacheDir());
        } catch (Exception e) {
            String message = "onResume: " + e;
        }
    }
}
