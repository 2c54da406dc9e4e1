/*
 * Runnable that restarts the upload progress animation on PriviViaUploadActivity. It sets the bar
 * to a start value, then schedules a ProgressTickTask2 every second to move it toward target by
 * step.
 */
package app.privivia;

import com.calvinia.cartoon.feature.privivia.PriviViaUploadActivity;

import java.util.Timer;

public final class UploadProgressStartTask implements Runnable {
    public final PriviViaUploadActivity activity;
    public final int progress;
    public final int target;
    public final int step;

    @Override
    public final void run() {
        // A finishing or destroyed activity gets no new timer.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        // Any earlier timer is cancelled before the new one is created, leaving one ticker per
        // activity.
        if (activity.loadingTimer != null) {
            activity.loadingTimer.cancel();
        }
        activity.loadingTimer = new Timer();
        activity.binding.progressBar.setProgress(progress);
        activity.binding.progressBar.invalidate();
        activity.loadingTimer.schedule(new ProgressTickTask2(activity, target, step), 0, 1000);
    }

    public UploadProgressStartTask(PriviViaUploadActivity activity, int progress, int target, int step) {
        this.activity = activity;
        this.progress = progress;
        this.target = target;
        this.step = step;
    }
}
