/*
 * Copies the given url into the cache through CacheUtil. On success it posts a ShareToAwemeTask
 * for the cached path to the main thread with no delay, passing the activity, callback, file list
 * and video flag through unchanged. An empty or null cache path reports false and stops.
 */
package app.util;

import android.app.Activity;
import android.text.TextUtils;

import java.util.ArrayList;

public final class PrepareShareTask implements Runnable {

    public final String url;
    public final ResultCallback callback;
    public final Activity activity;
    public final ArrayList fileList;
    public final boolean isVideo;

    public PrepareShareTask(String url, ResultCallback callback, Activity activity, ArrayList fileList, boolean isVideo) {
        this.url = url;
        this.callback = callback;
        this.activity = activity;
        this.fileList = fileList;
        this.isVideo = isVideo;
    }

    @Override
    public final void run() {

        String cachePath = CacheUtil.copyToCache(url);
        if (TextUtils.isEmpty(cachePath)) {
            if (callback != null) {
                callback.onResult(false);
            }
            return;
        }

        Runnable runnable = new ShareToAwemeTask(activity, callback, fileList, isVideo, cachePath);
        ThreadUtil.runDelayedOnMain(runnable, 0);
    }
}
