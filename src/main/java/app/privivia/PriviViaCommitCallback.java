/*
 * Bridges ServerManager's commit result to the upload screen. On success it marks the task
 * committed, restarts the progress timer, posts progress values 660, 66 and 890, and forwards the
 * server string to the callback with code 1. An error reports failure code 5.
 */
package app.privivia;

import com.calvinia.cartoon.feature.privivia.PriviViaUploadActivity;
import com.calvinia.cartoon.server.ServerManager;

import lightcone.com.pack.bean.CartoonCallback;

public class PriviViaCommitCallback implements ServerManager.CommitTaskCallback {

    public final PriviViaUploadActivity activity;
    public final CartoonCallback callback;

    public PriviViaCommitCallback(PriviViaUploadActivity activity, CartoonCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void commitSuccess(String s) {
        activity.isCommitted = true;
        activity.startProgressTimer();
        activity.postProgress(660, 66, 890);
        // The callback is called last, so it already sees isCommitted true and the timer running.
        callback.onCallback(s, 1);
    }

    @Override
    public void onError() {
        // On error the callback is never called, so the chain stops at handleFailure.
        activity.handleFailure(5);
    }
}
