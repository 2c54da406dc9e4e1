/*
 * A timer task that moves the upload progress bar toward a target by a fixed step on each run,
 * never going past the target.
 */
package app.privivia;

import com.calvinia.cartoon.feature.privivia.PriviViaUploadActivity;

import java.util.TimerTask;

public class ProgressTickTask2 extends TimerTask {
    public final PriviViaUploadActivity activity;
    public final int targetProgress;
    public final int step;

    public ProgressTickTask2(PriviViaUploadActivity activity, int targetProgress, int step) {
        this.activity = activity;
        this.targetProgress = targetProgress;
        this.step = step;
    }

    @Override
    public void run() {
        if (activity.binding.progressBar.getProgress() != targetProgress) {
            // From 880 with step 20 and target 990, the bar goes 900, 920, ..., 980. Then
            // min(1000, 990) gives 990, and later runs do nothing.
            activity.binding.progressBar.setProgress(Math.min(activity.binding.progressBar.getProgress() + step, targetProgress));
        }
    }
}
