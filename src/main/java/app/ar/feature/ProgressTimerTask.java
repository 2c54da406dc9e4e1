/*
 * Moves the loading bar one step toward targetProgress on each timer tick, landing exactly on the
 * target rather than going past it.
 */
package app.ar.feature;

import com.calvinia.cartoon.feature.ar.ArLoadingActivity;

import java.util.TimerTask;

public class ProgressTimerTask extends TimerTask {

    public final ArLoadingActivity activity;
    public final int targetProgress;
    public final int progressStep;

    public ProgressTimerTask(ArLoadingActivity activity, int targetProgress, int progressStep) {
        this.activity = activity;
        this.targetProgress = targetProgress;
        this.progressStep = progressStep;
    }

    @Override
    public void run() {
        if (activity.binding.progressBar.getProgress() != targetProgress) {
            // Example: progress 88, step 5, target 90 gives 93 > 90, so the bar is set to 90. A
            // bar already above the target is also set back to it. Once the bar equals the target,
            // ticks do nothing until the timer is cancelled.
            if ((activity.binding.progressBar.getProgress() + progressStep) > targetProgress) {
                activity.binding.progressBar.setProgress(targetProgress);
            } else {
                activity.binding.progressBar.setProgress(activity.binding.progressBar.getProgress() + progressStep);
            }
        }
    }
}
