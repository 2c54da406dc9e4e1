/*
 * Copies the given url into the cache through CacheUtil. If a cache path comes back, a
 * MediaUploadTask for it is posted to the main thread with no delay. An empty or null path reports
 * false at once and uploads nothing.
 */
package app.util;

import android.content.Context;
import android.text.TextUtils;

public final class PrepareMediaTask implements Runnable {

    public final String url;
    public final ResultCallback callback;
    public final Context context;
    public final boolean isVideo;

    public PrepareMediaTask(String url, ResultCallback callback, Context context, boolean isVideo) {
        this.url = url;
        this.callback = callback;
        this.context = context;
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

        Runnable runnable = new MediaUploadTask(context, cachePath, isVideo, callback);
        ThreadUtil.runDelayedOnMain(runnable, 0);
    }
}
