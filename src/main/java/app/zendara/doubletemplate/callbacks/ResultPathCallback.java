/*
 * Receives a download result path for the upload screen; if the activity is finishing or destroyed
 * it only finishes it, and on cmd 1 it stores the path as resultPath2, moves the task to state 8,
 * restarts progress and posts AddResultFilesTask.
 */
package app.zendara.doubletemplate.callbacks;

import com.calvinia.cartoon.feature.zendara.doubletemplate.DoubleUploadActivity;

import app.util.ThreadUtil;
import lightcone.com.pack.bean.CartoonCallback;

public class ResultPathCallback implements CartoonCallback {
    public final DoubleUploadActivity.DownloadResultTask task;

    public ResultPathCallback(DoubleUploadActivity.DownloadResultTask task) {
        this.task = task;
    }

    @Override
    public void onCallback(Object result, int cmd) {
        String resultPath = (String) result;
        if (task.activity.isFinishing() || task.activity.isDestroyed()) {
            task.activity.finish();
            return;
        }
        // Any cmd other than 1 leaves all state unchanged.
        if (cmd == 1) {
            task.activity.serverTask.resultPath2 = resultPath;
            task.activity.serverTask.taskState = 8;
            task.activity.resumeTaskByState();

            task.activity.isDownloading = true;
            task.activity.startProgressTimer();
            task.activity.postProgress(890, 20, 990);

            ThreadUtil.runDelayedOnMain(new AddResultFilesTask(this), 0L);

            DoubleUploadActivity.reportLoadingTime(task.activity, task.startTime);
        }
    }
}
