/*
 * Connects a server task's outcome to the upload flow. A result URL goes on to the
 * CartoonCallback. An error marks the upload as failed with code 5 through onTaskFailed.
 */
package app.evvito.callback;

import com.calvinia.cartoon.feature.evvito.EvviToUploadActivity;

import lightcone.com.pack.bean.CartoonCallback;

public class UploadErrorCallback implements ABServerManager.EvviToTaskCallback {
    public final EvviToUploadActivity activity;
    public final CartoonCallback callback;

    public UploadErrorCallback(EvviToUploadActivity activity, CartoonCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onTaskResult(String resultUrl) {
        // The result URL goes on with status 1.
        callback.onCallback(resultUrl, 1);
    }

    @Override
    public void onError() {
        activity.onTaskFailed(5);
    }
}
