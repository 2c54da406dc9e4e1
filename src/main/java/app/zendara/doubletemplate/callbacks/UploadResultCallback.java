/*
 * Receives the uploaded result URL; if the activity is finishing or destroyed it only finishes it,
 * and on cmd 1 it stores the URL as resultUrl2, sets state 3, marks the upload done, restarts
 * progress and reports the loading time.
 */
package app.zendara.doubletemplate.callbacks;

import com.calvinia.cartoon.feature.zendara.doubletemplate.DoubleUploadActivity;

import lightcone.com.pack.bean.CartoonCallback;

public class UploadResultCallback implements CartoonCallback {
    public final DoubleUploadActivity.UploadResultTask task;

    public UploadResultCallback(DoubleUploadActivity.UploadResultTask task) {
        this.task = task;
    }

    @Override
    public void onCallback(Object result, int cmd) {
        String resultUrl = (String) result;
        if (task.activity.isFinishing() || task.activity.isDestroyed()) {
            task.activity.finish();
            return;
        }
        if (cmd == 1) {
            task.activity.serverTask.resultUrl2 = resultUrl;
            // The state is set before resumeTaskByState so that call continues from state 3.
            task.activity.serverTask.taskState = 3;
            task.activity.resumeTaskByState();

            task.activity.isUploadDone = true;
            task.activity.startProgressTimer();
            task.activity.postProgress(660, 66, 890);

            DoubleUploadActivity.reportLoadingTime(task.activity, task.startTime);
        }
    }
}
