/*
 * Receives the upload result for the double-animate screen. On code 1 it stores the zip URL, sets
 * the running flag, restarts the progress timer, sets task state 2 and advances it, posts
 * AddServerFilesRunnable, and reports the wait since holder.startTime. It also holds
 * UploadDialogOwner, the base for the download-failure dialog task.
 */
package app.privivia;

import com.calvinia.cartoon.feature.privivia.DoubleAnimateUploadActivity;

import app.util.ThreadUtil;
import lightcone.com.pack.bean.CartoonCallback;

public class DoubleAnimateUploadCallback implements CartoonCallback {

    public final DoubleAnimateUploadActivity.UploadHolder holder;

    public DoubleAnimateUploadCallback(DoubleAnimateUploadActivity.UploadHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onCallback(Object result, int code) {
        // The cast runs before the finishing check, so a non-String result throws even on a
        // closing screen.
        String url = (String) result;
        if (holder.activity.isFinishing() || holder.activity.isDestroyed()) {
            holder.activity.finish();
            return;
        }
        // Any other code leaves the URL, flags, task state and progress unchanged.
        if (code == 1) {
            holder.activity.serverTask.zipUrl2 = url;
            holder.activity.isRunning = true;
            holder.activity.startProgressTimer();
            holder.activity.postProgress(330, 100, 650);
            // State 2 is set just before advanceTaskState, so the advance starts from the uploaded
            // step.
            holder.activity.serverTask.taskState = 2;
            holder.activity.advanceTaskState();
            ThreadUtil.runDelayedOnMain(new AddServerFilesRunnable(this), 0);
            DoubleAnimateUploadActivity.reportWaitTime(holder.activity, holder.startTime);
        }
    }

    /**
     * A task that shows the template download dialog; outer leads to the upload screen.
     */
    public abstract static class UploadDialogOwner implements Runnable {
        public final DoubleAnimateDownloadListener outer;

        /**
         * Keeps the download listener, so subclasses such as the failure-dialog task can reach its
         * activity field.
         */
        public UploadDialogOwner(DoubleAnimateDownloadListener outer) {
            this.outer = outer;
        }
    }
}
