/*
 * Sets the double-animate server task to state 8 and sets the running, downloading and uploading
 * flags to true. It then hands ResultPreparingRunnable to the shared background executor. Nothing
 * happens once the activity is finishing or destroyed.
 */
package app.privivia;

import com.calvinia.cartoon.feature.privivia.DoubleAnimateUploadActivity;

import app.util.ThreadUtil;

public final class DoubleAnimateStartRunnable implements Runnable {
    public final DoubleAnimateUploadActivity activity;

    public DoubleAnimateStartRunnable(DoubleAnimateUploadActivity activity) {
        this.activity = activity;
    }

    public final void run() {
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }

        activity.serverTask.taskState = 8;
        activity.isRunning = true;
        activity.isDownloading = true;
        activity.isUploading = true;
        if (!activity.isFinishing()) {
            // Result preparation runs on ThreadUtil.executor, not on the thread that runs this
            // task.
            ThreadUtil.executor.execute(new ResultPreparingRunnable(activity));
        }
    }
}
