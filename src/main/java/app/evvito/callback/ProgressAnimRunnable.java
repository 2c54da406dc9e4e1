/*
 * Resets the upload screen's progress bar to a given value and restarts its polling timer. While
 * the activity is alive, it cancels any old pollTimer and sets a new Timer in its place. It then
 * schedules a ProgressTimerTask built with duration and interval to run at once and then every
 * 1000 ms.
 */
package app.evvito.callback;

import com.calvinia.cartoon.feature.evvito.EvviToUploadActivity;

import java.util.Timer;

public final class ProgressAnimRunnable implements Runnable {
    public final EvviToUploadActivity activity;
    public final int duration;
    public final int interval;
    public final int progress;

    @Override
    public final void run() {
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            Timer timer = activity.pollTimer;
            if (timer != null) {
                // The old timer is cancelled so two tasks never tick together. A cancelled
                // java.util.Timer cannot schedule again, which is why a new one is created.
                timer.cancel();
            }
            activity.pollTimer = new Timer();
            activity.binding.progressBar.setProgress(progress);
            // invalidate() asks for a redraw so the new progress appears before the timer's first
            // update.
            activity.binding.progressBar.invalidate();
            activity.pollTimer.schedule(new ProgressTimerTask(activity, duration, interval), 0L, 1000L);
        }
    }

    public ProgressAnimRunnable(EvviToUploadActivity evviToUploadActivity, int progress, int duration, int interval) {
        this.activity = evviToUploadActivity;
        this.progress = progress;
        this.duration = duration;
        this.interval = interval;
    }
}
