/*
 * Final step of the upload progress. It sets the bar to 1000 and stops both timers. It then
 * finishes the activity when no upload result exists, or otherwise hands processing to
 * UploadProcessRunnable on the shared executor.
 */
package app.privivia;

import com.calvinia.cartoon.feature.privivia.PriviViaUploadActivity;

import app.util.ThreadUtil;

public final class FinishRunnable implements Runnable {
    public final CoverBitmapCallback holder;

    public FinishRunnable(CoverBitmapCallback coverBitmapCallback) {
        this.holder = coverBitmapCallback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        holder.activity.binding.progressBar.setProgress(1000);
        holder.activity.progressTimer.cancel();
        holder.activity.loadingTimer.cancel();
        PriviViaUploadActivity priviViaUploadActivity = holder.activity;
        // A null result ends the screen with no further processing.
        if (priviViaUploadActivity.uploadResult == null) {
            priviViaUploadActivity.finish();
            return;
        }
        UploadProcessRunnable uploadProcessRunnable = new UploadProcessRunnable(priviViaUploadActivity);
        ThreadUtil.executor.execute(uploadProcessRunnable);
    }
}
