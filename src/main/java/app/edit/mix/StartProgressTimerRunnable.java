/*
 * Restarts the activity's single loading timer: sets the progress bar to a start value, then every
 * second raises it by step, capped at limit. Nothing happens once the activity is finishing or
 * destroyed.
 */
package app.edit.mix;

import com.calvinia.cartoon.feature.zendara.ZendaRaUploadActivity;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 把进度条（0-1000）设到 progress，之后每秒加 step，直到 limit（不超过）
 */
public final class StartProgressTimerRunnable implements Runnable {
    public final ZendaRaUploadActivity activity;
    public final int progress;
    public final int limit;
    public final int step;

    public StartProgressTimerRunnable(ZendaRaUploadActivity activity, int progress, int limit, int step) {
        this.activity = activity;
        this.progress = progress;
        this.limit = limit;
        this.step = step;
    }

    @Override
    public final void run() {
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        // Cancelling the old timer first leaves one ticker per activity; two live tasks would each
        // add step every second.
        if (activity.loadingTimer != null) {
            activity.loadingTimer.cancel();
        }
        activity.loadingTimer = new Timer();
        activity.binding.progressBar.setProgress(progress);
        // Delay 0 makes the first tick fire at once, so the bar moves to progress + step right
        // away.
        activity.loadingTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                int current = activity.binding.progressBar.getProgress();
                // Example: progress 900, limit 950, step 30 gives 930, then 950, then no further
                // change.
                if (current < limit) {
                    activity.binding.progressBar.setProgress(Math.min(limit, current + step));
                }
            }
        }, 0, 1000L);
    }
}
