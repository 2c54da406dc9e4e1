/*
 * Runnable that restarts the face-morph upload progress animation. It cancels any existing
 * progress timer and resets the bar to startProgress. It then schedules FaceMorphProgressTask on a
 * new timer, starting at once. Nothing happens once the activity is finishing or destroyed.
 */
package app.renmetia;

import com.calvinia.cartoon.feature.renmetia.FaceMorphUploadActivity;

import java.util.Timer;

public final class TimerStartTask implements Runnable {

    public final FaceMorphUploadActivity activity;
    public final int startProgress;
    public final int step;
    public final int interval;

    public TimerStartTask(FaceMorphUploadActivity activity, int startProgress, int step, int interval) {
        this.activity = activity;
        this.startProgress = startProgress;
        this.step = step;
        this.interval = interval;
    }

    @Override
    public final void run() {
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            Timer timer = activity.progressTimer;
            if (timer != null) {
                // Cancelling the old timer first stops two timers from advancing the same bar.
                timer.cancel();
            }
            activity.progressTimer = new Timer();
            activity.binding.progressBar.setProgress(startProgress);
            activity.binding.progressBar.invalidate();
            // The task runs at once and then every 1000 ms, with step and interval passed through
            // to it.
            activity.progressTimer.schedule(new FaceMorphProgressTask(activity, step, interval), 0L, 1000L);
        }
    }

}
