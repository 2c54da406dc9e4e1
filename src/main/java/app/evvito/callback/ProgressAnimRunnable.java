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
        EvviToUploadActivity evviToUploadActivity = this.activity;
        int progress = this.progress;
        int duration = this.duration;
        int interval = this.interval;
        // Any earlier timer is cancelled first, so only one progress timer ticks. A cancelled
        // Timer takes no new tasks, hence the new one.
        if (!evviToUploadActivity.isFinishing() && !evviToUploadActivity.isDestroyed()) {
            Timer timer = evviToUploadActivity.pollTimer;
            if (timer != null) {
                timer.cancel();
            }
            evviToUploadActivity.pollTimer = new Timer();
            evviToUploadActivity.binding.progressBar.setProgress(progress);
            evviToUploadActivity.binding.progressBar.invalidate();
            // The first tick runs at once, then every second. Duration and interval go to the
            // task.
            evviToUploadActivity.pollTimer.schedule(new ProgressTimerTask(evviToUploadActivity, duration, interval), 0L, 1000L);
        }
    }

    public ProgressAnimRunnable(EvviToUploadActivity evviToUploadActivity, int progress, int duration, int interval) {
        this.activity = evviToUploadActivity;
        this.progress = progress;
        this.duration = duration;
        this.interval = interval;
    }
}
