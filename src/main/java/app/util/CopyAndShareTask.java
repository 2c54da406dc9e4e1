/*
 * Runs off the main thread and makes sure an image is in the cache before it is shared. A file
 * outside the cache is copied to a new cacheShareImage file named after the current time, keeping
 * a .png or .jpg suffix. A ShareIntentTask for the resulting path is then posted to the main
 * thread.
 */
package app.util;

import app.edit.util.ImageUtils;

import base.thread.ThreadPoolUtil;

import java.io.File;

public final class CopyAndShareTask implements Runnable {

    public final ShareHelper helper;
    public final String path;
    public final String packageName;

    public CopyAndShareTask(ShareHelper helper, String path, String packageName) {
        this.helper = helper;
        this.path = path;
        this.packageName = packageName;
    }

    @Override
    public final void run() {
        String targetPath = path;
        if (!FileUtils.isInCache(path)) {
            String suffix = ImageUtils.isPng(path) ? ".png" : ".jpg";

            targetPath = ImageUtils.normalizePath(
                    new StringBuilder("cacheShareImage")
                            .append(File.separator)
                            .append(System.currentTimeMillis())
                            .append(suffix)
                            .toString());
            FileUtils.copyFile(path, targetPath);
        }
        Runnable runnable = new ShareIntentTask(helper, targetPath, packageName);
        ThreadPoolUtil.runOnMain(runnable);
    }
}
