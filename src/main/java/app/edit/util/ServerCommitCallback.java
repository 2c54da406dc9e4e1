/*
 * Reacts to the server's commit result for the upload activity. On success it marks the task
 * committed, runs finishUpload, sets the step progress and forwards the task id to the callback
 * with 1. On error it shows error 5, the same code DismissRetryListener shows again when
 * commitError is set.
 */
package app.edit.util;

import com.calvinia.cartoon.feature.editserve.EditServerUploadActivity;
import com.calvinia.cartoon.server.ServerManager;

import lightcone.com.pack.bean.CartoonCallback;

public class ServerCommitCallback implements ServerManager.CommitTaskCallback {

    public final EditServerUploadActivity activity;
    public final CartoonCallback callback;

    public ServerCommitCallback(EditServerUploadActivity activity, CartoonCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void commitSuccess(String taskId) {
        // The flag is set before finishUpload, so that call sees the commit as done.
        activity.committed = true;
        activity.finishUpload();
        activity.setStepProgress(660, 66, 890);
        callback.onCallback(taskId, 1);
    }

    @Override
    public void onError() {
        activity.showError(5);
    }
}
