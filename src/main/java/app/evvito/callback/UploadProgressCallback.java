/*
 * Download callback for the upload flow. Progress updates are ignored. On success it marks the
 * result as ready, starts the progress timer, animates the bar with 890, 20 and 990, and passes
 * the path on with status 1. On failure it reports code 9 through onTaskFailed.
 */
package app.evvito.callback;

import com.calvinia.cartoon.feature.evvito.EvviToUploadActivity;

import app.util.DownloadManager;
import lightcone.com.pack.bean.CartoonCallback;

public class UploadProgressCallback implements DownloadManager.DownloadCallback {
    public final EvviToUploadActivity activity;
    public final CartoonCallback callback;

    public UploadProgressCallback(EvviToUploadActivity activity, CartoonCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onProgress(int progress) {

    }

    @Override
    public void onSuccess(String path) {
        activity.hasResultReady = true;
        activity.startProgressTimer();
        activity.animateProgress(890, 20, 990);
        callback.onCallback(path, 1);
    }

    @Override
    public void onFailure(int reason) {
        activity.onTaskFailed(9);
    }
}
