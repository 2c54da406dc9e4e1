/*
 * Timer task that moves the upload progress bar forward by step each run until it reaches
 * targetProgress. It clamps at the target and does nothing once the target is reached.
 */
package app.evvito.callback;

import com.calvinia.cartoon.feature.evvito.EvviToUploadActivity;

import java.util.TimerTask;

public class ProgressTimerTask extends TimerTask {
    public final EvviToUploadActivity activity;
    public final int targetProgress;
    public final int step;

    public ProgressTimerTask(EvviToUploadActivity activity, int targetProgress, int step) {
        this.activity = activity;
        this.targetProgress = targetProgress;
        this.step = step;
    }

    @Override
    public void run() {
        if (activity.binding.progressBar.getProgress() == targetProgress) {
            return;
        }

        // Example: progress 985, step 20, target 990. 1005 is above 990, so the bar is set to 990
        // instead of overshooting.
        if (activity.binding.progressBar.getProgress() + step > targetProgress) {
            activity.binding.progressBar.setProgress(targetProgress);
        } else {
            activity.binding.progressBar.setProgress(activity.binding.progressBar.getProgress() + step);
        }
    }
}
