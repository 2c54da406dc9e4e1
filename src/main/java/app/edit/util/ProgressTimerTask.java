package app.edit.util;

import com.calvinia.cartoon.feature.editserve.EditServerUploadActivity;

import java.util.Timer;

/**
 * Progress updater task for the upload screen.
 *
 * This Runnable:
 * - Cancels the existing timer
 * - Sets the starting progress value
 * - Schedules a recurring ProgressTickTask with startFrame and endFrame
 *   at the given interval
 */
public final class ProgressTimerTask implements Runnable {

    public final EditServerUploadActivity activity;
    public final int progress;
    public final int startFrame;
    public final int endFrame;
    public final long intervalMs;

    public ProgressTimerTask(EditServerUploadActivity activity,
                                                int progress,
                                                int startFrame,
                                                int endFrame,
                                                long intervalMs) {
        this.activity = activity;
        this.progress = progress;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
        this.intervalMs = intervalMs;
    }

    /**
     * Runs only while the activity is alive. Ticks start at once (delay 0) and repeat every
     * intervalMs on the Timer's background thread; intervalMs must be positive or Timer.schedule
     * throws.
     */
    @Override
    public final void run() {
        EditServerUploadActivity a = activity;
        int i = progress;
        int start = startFrame;
        int end = endFrame;
        long interval = intervalMs;

        if (!a.isFinishing() && !a.isDestroyed()) {

            // Stop previous timer if any
            Timer old = a.progressTimer;
            // Cancelling keeps a single ProgressTickTask running. A cancelled Timer accepts no new
            // tasks, so a fresh one is created.
            if (old != null) old.cancel();

            // Create new timer
            a.progressTimer = new Timer();

            // Set initial progress
            a.binding.progressBar.setProgress(i);
            // The bar shows the starting value before the first tick moves it.
            a.binding.progressBar.invalidate();

            // Schedule repeated progress updates
            a.progressTimer.schedule(
                    new ProgressTickTask(a, start, end),
                    0L,
                    interval
            );
        }
    }
}
