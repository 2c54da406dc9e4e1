/*
 * Turns download progress into a one-shot path callback. Success reports the target path, failure
 * reports null, and any other state is ignored.
 */
package app.personality;

import app.ads.Callback;
import app.common.download.DownloadHelper;
import app.common.download.DownloadState;

/**
 * 下载回调类
 */
public class PathDownloadCallback implements DownloadHelper.ProgressCallback {
    public final Callback callback;
    public final String path;

    public PathDownloadCallback(PersonalityState state, Callback callback, String path) {
        this.callback = callback;
        this.path = path;
    }

    @Override
    public void update(String url, long progress, long total, DownloadState state) {
        if (state == DownloadState.SUCCESS) {
            // The path given at construction is reported, not the url argument.
            callback.onCallback(path);
        } else if (state == DownloadState.FAIL) {
            callback.onCallback(null);
        }
    }
}
