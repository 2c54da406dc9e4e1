/*
 * Receives the uploaded zip URL; if the activity is finishing or destroyed it only finishes it,
 * and on cmd 1 it stores the URL as zipUrl2, marks processing, restarts progress, moves the task
 * to state 2 and posts AddZipFilesTask.
 */
package app.zendara.doubletemplate.callbacks;

import com.calvinia.cartoon.feature.zendara.doubletemplate.DoubleUploadActivity;

import app.util.ThreadUtil;
import lightcone.com.pack.bean.CartoonCallback;

public class UploadZipCallback implements CartoonCallback {
    public final DoubleUploadActivity.UploadZipTask task;

    public UploadZipCallback(DoubleUploadActivity.UploadZipTask task) {
        this.task = task;
    }

    @Override
    public void onCallback(Object result, int cmd) {
        String zipUrl = (String) result;
        if (task.activity.isFinishing() || task.activity.isDestroyed()) {
            task.activity.finish();
            return;
        }
        // Any cmd other than 1 leaves all state unchanged.
        if (cmd == 1) {
            task.activity.serverTask.zipUrl2 = zipUrl;
            task.activity.isProcessing = true;
            task.activity.startProgressTimer();
            task.activity.postProgress(330, 100, 650);
            task.activity.serverTask.taskState = 2;
            task.activity.resumeTaskByState();

            // AddZipFilesTask receives this callback and reaches the task and activity through it.
            ThreadUtil.runDelayedOnMain(new AddZipFilesTask(this), 0L);

            DoubleUploadActivity.reportLoadingTime(task.activity, task.startTime);
        }
    }
}
