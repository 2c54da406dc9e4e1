/*
 * TimerTask that advances the upload activity's progress bar toward a target by a fixed step on
 * each run. It stops changing the bar once the bar equals the target.
 */
package app.edit.util;

import com.calvinia.cartoon.feature.editserve.EditServerUploadActivity;

import java.util.TimerTask;

public class ProgressIncrementTask extends TimerTask {

    public final EditServerUploadActivity activity;
    public final int target;
    public final int step;

    public ProgressIncrementTask(EditServerUploadActivity activity, int target, int step) {
        this.activity = activity;
        this.target = target;
        this.step = step;
    }

    @Override
    public void run() {
        if (activity.binding.progressBar.getProgress() != target) {
            // Clamp to the target instead of overshooting it.
            if (activity.binding.progressBar.getProgress() + step > target) {
                activity.binding.progressBar.setProgress(target);
            } else {
                activity.binding.progressBar.setProgress(activity.binding.progressBar.getProgress() + step);
            }
        }
    }
}
