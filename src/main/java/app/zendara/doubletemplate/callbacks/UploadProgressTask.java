/*
 * Moves the double-template upload activity to its final stage. Unless the activity is finishing
 * or destroyed, it sets the server task state to 8, sets isProcessing, isUploadDone and
 * isDownloading, then runs UploadResultPreparer on the shared executor.
 */
package app.zendara.doubletemplate.callbacks;

import com.calvinia.cartoon.feature.zendara.doubletemplate.DoubleUploadActivity;

import app.util.ThreadUtil;

public final class UploadProgressTask implements Runnable {
    public final DoubleUploadActivity activity;

    public UploadProgressTask(DoubleUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        DoubleUploadActivity act = activity;
        if (act.isFinishing() || act.isDestroyed()) {
            return; // 避免无效操作
        }

        act.serverTask.taskState = 8;

        // With all three flags true, UploadTextRefreshTask shows its finishing texts.
        act.isProcessing = true;
        act.isUploadDone = true;
        act.isDownloading = true;

        if (!act.isFinishing()) {
            UploadResultPreparer resultPreparer = new UploadResultPreparer(act);
            ThreadUtil.executor.execute(resultPreparer);
        }
    }
}
