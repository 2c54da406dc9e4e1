/*
 * A timer task that moves the activity's progress bar toward targetProgress by step on each run.
 * It clamps at the target, so the bar never passes it.
 */
package app.renmetia;

import com.calvinia.cartoon.feature.renmetia.FaceMorphUploadActivity;

import java.util.TimerTask;

public class FaceMorphProgressTask extends TimerTask {

    public final FaceMorphUploadActivity activity;
    public final int targetProgress;
    public final int step;

    public FaceMorphProgressTask(FaceMorphUploadActivity activity, int targetProgress, int step) {
        this.activity = activity;
        this.targetProgress = targetProgress;
        this.step = step;
    }

    @Override
    public void run() {
        // advance by one step without passing the target
        if (activity.binding.progressBar.getProgress() != targetProgress) {
            // Example: progress 880, step 20, target 890 gives 900, which is over 890, so the bar
            // is set to exactly 890. Once the bar sits at the target, further runs change nothing.
            if (activity.binding.progressBar.getProgress() + step > targetProgress) {
                activity.binding.progressBar.setProgress(targetProgress);
            } else {
                activity.binding.progressBar.setProgress(activity.binding.progressBar.getProgress() + step);
            }
        }
    }
}
