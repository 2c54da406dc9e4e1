/*
 * Receives the download of the generated result. On success it marks the result generated,
 * refreshes the status, restarts the progress timer and forwards the saved path with code 1 to the
 * wrapped CartoonCallback. On failure it shows error 9.
 */
package app.personality;

import com.calvinia.cartoon.feature.personality.EditPersonalityUploadActivity;

import lightcone.com.pack.bean.CartoonCallback;

import app.util.DownloadManager.DownloadCallback;

public class GenerateCallback implements DownloadCallback {
    public final EditPersonalityUploadActivity activity;
    public final CartoonCallback callback;

    public GenerateCallback(EditPersonalityUploadActivity activity, CartoonCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onSuccess(String savePath) {
        // Once this flag and both upload flags are true, StatusTextRunnable stops changing the
        // status text.
        activity.resultGenerated = true;
        EditPersonalityUploadActivity.refreshStatus(activity);
        activity.startProgressTimer(890, 20, 990);
        callback.onCallback(savePath, 1);
    }

    @Override
    public void onFailure(int errorCode) {
        activity.showError(9);
    }

    /**
     * Progress reports are ignored; only success and failure change the screen.
     */
    @Override
    public void onProgress(int progress) {
    }
}
