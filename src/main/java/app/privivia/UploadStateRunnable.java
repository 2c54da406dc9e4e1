/*
 * When the activity is still alive, marks the upload task as complete, sets all three stage flags,
 * and starts PriviViaUploadEnhanceRunnable on the shared executor.
 */
package app.privivia;

import com.calvinia.cartoon.feature.privivia.PriviViaUploadActivity;

import app.util.ThreadUtil;

public final class UploadStateRunnable implements Runnable {
    public final PriviViaUploadActivity activity;

    @Override
    public final void run() {
        PriviViaUploadActivity this_ = this.activity;
        if (!this_.isFinishing() && !this_.isDestroyed()) {
            this_.serverTask.taskState = 8;
            this_.isUploaded = true;
            this_.isProcessed = true;
            // With all three flags true, StatusTextUpdater shows the finishing stage.
            this_.isDownloaded = true;
            if (!this_.isFinishing()) {
                PriviViaUploadEnhanceRunnable enhanceTask = new PriviViaUploadEnhanceRunnable(this_);
                // The enhance step runs on the executor, not on the calling thread.
                ThreadUtil.executor.execute(enhanceTask);
            }
        }
    }

    public UploadStateRunnable(PriviViaUploadActivity priviViaUploadActivity) {
        this.activity = priviViaUploadActivity;
    }
}
