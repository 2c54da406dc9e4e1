/*
 * Runnable that restarts the upload progress animation on the activity: it sets the bar to the
 * given starting value, then schedules a ProgressTimerTask with the limit and count that runs at
 * once and every second after.
 */
package app.zendara.doubletemplate.callbacks;

import com.calvinia.cartoon.feature.zendara.doubletemplate.DoubleUploadActivity;

import java.util.Timer;

public final class UploadProgressTimerTask implements Runnable {

    public final DoubleUploadActivity activity;
    public final int progress, limit, count;

    public UploadProgressTimerTask(
            final DoubleUploadActivity activity,
            final int progress,
            final int limit,
            final int count) {
        this.activity = activity;
        this.progress = progress;
        this.limit = limit;
        this.count = count;
    }

    @Override
    public final void run() {
        // Nothing happens once the activity is finishing or destroyed; otherwise the earlier timer
        // is cancelled first, so a single timer drives the bar.
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            if (activity.loadingTimer != null) {
                activity.loadingTimer.cancel();
            }
            activity.loadingTimer = new Timer();
            activity.binding.progressBar.setProgress(progress);
            activity.binding.progressBar.invalidate();
            activity.loadingTimer.schedule(new ProgressTimerTask(activity, limit, count), 0, 1000L);
        }
    }
}
