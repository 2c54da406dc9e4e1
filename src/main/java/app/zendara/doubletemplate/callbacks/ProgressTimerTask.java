/*
 * Timer task that moves the upload progress bar toward a target by a fixed step on each run.
 */
package app.zendara.doubletemplate.callbacks;

import com.calvinia.cartoon.feature.zendara.doubletemplate.DoubleUploadActivity;

import java.util.TimerTask;

public class ProgressTimerTask extends TimerTask {
    public final DoubleUploadActivity activity;
    public final int targetProgress;
    public final int step;

    public ProgressTimerTask(DoubleUploadActivity activity, int targetProgress, int step) {
        this.activity = activity;
        this.targetProgress = targetProgress;
        this.step = step;
    }

    @Override
    public void run() {
        if (activity.binding.progressBar.getProgress() == targetProgress) return;
        // The last step is clamped: at 95 with step 10 and target 100 the bar goes straight to
        // 100, not 105; once equal, later runs do nothing.
        if (activity.binding.progressBar.getProgress() + step > targetProgress) {
            activity.binding.progressBar.setProgress(targetProgress);
        } else {
            activity.binding.progressBar.setProgress(activity.binding.progressBar.getProgress() + step);
        }
    }
}
