/*
 * Listener for the upload call. On success it sets uploadStarted, starts the progress timer, calls
 * animateProgress with 330, 100 and 650, and passes the result id on. On error it calls
 * handleError with 4.
 */
package app.renmetia;

import app.ads.Callback;
import app.evvito.callback.ABServerManager;
import com.calvinia.cartoon.feature.renmetia.RenmeTiaUploadActivity;

public class UploadResultListener implements ABServerManager.UploadCallback {

    public final RenmeTiaUploadActivity activity;
    public final Callback callback;

    public UploadResultListener(RenmeTiaUploadActivity activity, Callback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void uploadSuccess(String resultId) {
        activity.uploadStarted = true;
        activity.startProgressTimer();
        activity.animateProgress(330, 100, 650);
        // Called last, so the callback sees uploadStarted already true and the timer running.
        callback.onCallback(resultId);
    }

    @Override
    public void onError() {
        activity.handleError(4);
    }

}
