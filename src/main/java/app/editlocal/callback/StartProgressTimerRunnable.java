/*
 * Restarts the upload progress animation on a fresh Timer. It sets the bar to a start value and
 * schedules a ProgressTimerTask that moves it toward the target once per second.
 */
package app.editlocal.callback;

import com.calvinia.cartoon.feature.editlocal.EditLocalUploadActivity;

import java.util.Timer;

public final class StartProgressTimerRunnable implements Runnable {
    public final EditLocalUploadActivity activity;
    public final int progress;
    public final int target;
    public final int step;

    public StartProgressTimerRunnable(EditLocalUploadActivity activity, int progress, int target, int step) {
        this.activity = activity;
        this.progress = progress;
        this.target = target;
        this.step = step;
    }

    @Override
    public final void run() {
        // Nothing starts when the activity is finishing or destroyed, and any old timer is then
        // left as it is.
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            Timer timer = activity.progressTimer;
            if (timer != null) {
                // The previous timer is cancelled so that only one task moves the bar at a time.
                timer.cancel();
            }
            activity.progressTimer = new Timer();
            activity.binding.progressBar.setProgress(progress);
            activity.binding.progressBar.invalidate();
            // The first tick runs immediately, then one runs every 1000 ms. Example with start 0,
            // target 100 and step 30: 30, 60, 90, 100, reached about 3 s in, after which ticks
            // change nothing.
            activity.progressTimer.schedule(new ProgressTimerTask(activity, target, step), 0L, 1000L);
        }
    }
}
