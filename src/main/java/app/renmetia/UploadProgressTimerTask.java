/*
 * Restarts the upload progress animation if the activity is neither finishing nor destroyed. It
 * sets the progress view to progress and schedules ProgressAnimTask with maxProgress and step. The
 * task repeats every period milliseconds, starting at once.
 */
package app.renmetia;

import com.calvinia.cartoon.feature.renmetia.RenmeTiaUploadActivity;

import java.util.Timer;

public final class UploadProgressTimerTask implements Runnable {
    public final RenmeTiaUploadActivity activity;
    public final int progress;
    public final int maxProgress;
    public final int step;
    public final long period;

    public UploadProgressTimerTask(RenmeTiaUploadActivity activity, int progress, int maxProgress, int step, long period) {
        this.activity = activity;
        this.progress = progress;
        this.maxProgress = maxProgress;
        this.step = step;
        this.period = period;
    }

    @Override
    public final void run() {
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            Timer timer = activity.pollTimer;
            if (timer != null) {
                // Cancelling first leaves one timer driving the view; a cancelled java.util.Timer
                // cannot take new tasks, so a fresh one is created below.
                timer.cancel();
            }
            activity.pollTimer = new Timer();
            activity.binding.progressView.setProgress(progress);
            activity.binding.progressView.invalidate();
            activity.pollTimer.schedule(new ProgressAnimTask(activity, maxProgress, step), 0L, period);
        }
    }
}
