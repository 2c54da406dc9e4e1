/*
 * Receives the outcome of a task commit for the personality upload screen. On success it flags the
 * activity as committed, runs the activity's static commit hook, restarts the progress display and
 * passes the task id to the wrapped callback with the value 1. On error it reports failure code 5
 * to the activity.
 */
package app.personality;

import android.util.Log;

import com.calvinia.cartoon.feature.personality.EditPersonalityUploadActivity;

import app.evvito.callback.ABServerManager;

import lightcone.com.pack.bean.CartoonCallback;

/**
 * 提交任务回调类
 */
public class CommitCallbackImpl implements ABServerManager.CommitCallback{
    public final EditPersonalityUploadActivity activity;
    public final CartoonCallback callback;

    public CommitCallbackImpl(EditPersonalityUploadActivity activity, CartoonCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void commitSuccess(String taskId) {
        activity.taskCommitted = true;
        EditPersonalityUploadActivity.onTaskCommitted(activity);
        activity.startProgress(660, 66, 890);
        Log.e("TAG", "commitSuccess: url" + taskId);
        callback.onCallback(taskId,1);
    }

    @Override
    public void onError() {
        activity.onTaskFailed(5);
    }

}
