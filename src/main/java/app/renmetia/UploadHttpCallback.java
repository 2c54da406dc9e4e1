/*
 * Download listener for the upload screen. On success it sets downloadStarted, starts the progress
 * timer, calls animateProgress with 890, 20 and 990, and hands the file path to the result
 * callback. Progress reports are ignored.
 */
package app.renmetia;

import app.util.DownloadManager;
import app.util.ResultCallback;
import com.calvinia.cartoon.feature.renmetia.RenmeTiaUploadActivity;

public class UploadHttpCallback implements DownloadManager.DownloadCallback {

    public final RenmeTiaUploadActivity activity;
    public final ResultCallback callback;

    public UploadHttpCallback(RenmeTiaUploadActivity activity, ResultCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onProgress(int progress) {

    }

    @Override
    public void onSuccess(String path) {
        activity.downloadStarted = true;
        activity.startProgressTimer();
        activity.animateProgress(890, 20, 990);
        callback.onResult(path);
    }

    @Override
    public void onFailure(int code) {
        // The failure code is not passed on; every failure leads to handleError with 9.
        activity.handleError(9);
    }
}
