/*
 * Restarts the loading progress animation. The bar is reset to progressValue out of progressMax,
 * and a fresh Timer runs ProgressTimerTask every timerPeriod ms, stepping toward targetProgress.
 */
package app.ar.feature;

import com.calvinia.cartoon.feature.ar.ArLoadingActivity;

import java.util.Timer;

public final class ProgressTimerStarter implements Runnable {
    public final ArLoadingActivity activity;
    public final int progressMax;
    public final int progressValue;
    public final int targetProgress;
    public final int progressStep;
    public final long timerPeriod;

    public ProgressTimerStarter(ArLoadingActivity activity, int progressMax, int progressValue, int targetProgress, int progressStep, long timerPeriod) {
        this.activity = activity;
        this.progressMax = progressMax;
        this.progressValue = progressValue;
        this.targetProgress = targetProgress;
        this.progressStep = progressStep;
        this.timerPeriod = timerPeriod;
    }

    @Override
    public final void run() {
        // A closing activity gets no new timer.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        Timer timer = activity.loadingTimer;
        // Cancelling the old timer leaves only one task moving the bar; with two, the bar would
        // step twice per period.
        if (timer != null) {
            timer.cancel();
        }
        activity.loadingTimer = new Timer();
        activity.binding.progressBar.setMax(progressMax);
        activity.binding.progressBar.setProgress(progressValue);
        activity.binding.progressBar.invalidate();
        // The first tick comes with no delay. Example: value 0, target 90, step 3 and period 100
        // reach 90 on the 30th tick, about 2.9 s after the start.
        activity.loadingTimer.schedule(new ProgressTimerTask(activity, targetProgress, progressStep), 0L, timerPeriod);
    }
}
