/*
 * Bridges DownloadManager's result to the upload screen. On success it sets the downloading flag,
 * restarts the progress timer with values 890, 20 and 990, and passes the saved path to the
 * callback with code 1. Failure reports code 9.
 */
package app.privivia;

import com.calvinia.cartoon.feature.privivia.PriviViaUploadActivity;

import app.util.DownloadManager;
import lightcone.com.pack.bean.CartoonCallback;

public class PriviViaDownloadCallback implements DownloadManager.DownloadCallback {

    public final PriviViaUploadActivity activity;
    public final CartoonCallback callback;

    public PriviViaDownloadCallback(PriviViaUploadActivity activity, CartoonCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onSuccess(String path) {
        activity.isDownloading = true;
        activity.startProgressTimer();
        activity.postProgress(890, 20, 990);
        callback.onCallback(path, 1);
    }

    @Override
    public void onProgress(int progress) {

    }

    @Override
    public void onFailure2(int code) {
        // The download's own failure code is discarded, and the screen always sees 9.
        activity.handleFailure(9);
    }
}
