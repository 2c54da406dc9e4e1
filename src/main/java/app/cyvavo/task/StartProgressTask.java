/*
 * Replaces any running progress timer on the upload activity with a new one and sets the progress
 * bar to the given start value. It then schedules a ProgressTimerTask with the given duration and
 * interval, starting immediately. It does nothing once the activity is finishing or destroyed.
 */
package app.cyvavo.task;

import com.calvinia.cartoon.feature.cyvavo.CyvaVoUploadActivity;

import java.util.Timer;

public final class StartProgressTask implements Runnable {
    public final CyvaVoUploadActivity activity;
    public final int duration;
    public final int interval;
    public final int progress;

    public StartProgressTask(CyvaVoUploadActivity cyvaVoUploadActivity, int progress, int duration, int interval) {
        this.activity = cyvaVoUploadActivity;
        this.progress = progress;
        this.duration = duration;
        this.interval = interval;
    }

    @Override // java.lang.Runnable
    public final void run() {
        CyvaVoUploadActivity cyvaVoUploadActivity = this.activity;
        if (cyvaVoUploadActivity.isFinishing() || cyvaVoUploadActivity.isDestroyed()) {
            return;
        }
        Timer timer = cyvaVoUploadActivity.timer;
        // A Timer cannot be scheduled again after cancel, so a new one is created each time.
        // Cancelling the old one stops two timers from advancing the bar at once.
        if (timer != null) {
            timer.cancel();
        }
        cyvaVoUploadActivity.timer = new Timer();
        cyvaVoUploadActivity.binding.progressBar.setProgress(progress);
        // invalidate forces a redraw so the start value shows before the first tick.
        cyvaVoUploadActivity.binding.progressBar.invalidate();
        // Restart the progress timer, ticking once per second
        cyvaVoUploadActivity.timer.schedule(new ProgressTimerTask(cyvaVoUploadActivity, duration, interval), 0L, 1000L);
    }
}
