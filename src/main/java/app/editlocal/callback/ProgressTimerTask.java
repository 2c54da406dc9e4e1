/*
 * Single tick of the upload progress timer. Each run moves the progress bar one step toward a
 * target and stops exactly on it.
 */
package app.editlocal.callback;

import com.calvinia.cartoon.feature.editlocal.EditLocalUploadActivity;

import java.util.TimerTask;

/**
 *  进度条定时器的任务
 *
 */
public class ProgressTimerTask extends TimerTask {
    public final int target;
    public final EditLocalUploadActivity activity;
    public final int step;

    public ProgressTimerTask(EditLocalUploadActivity activity, int target, int step) {
        this.activity = activity;
        this.target = target;
        this.step = step;
    }

    @Override
    public void run() {
        if (activity.binding.progressBar.getProgress() != target) {
            // Example with target 100 and step 30: 90 becomes 100 instead of 120, and later ticks
            // see progress equal to target and do nothing. A value already above target is pulled
            // back down to target.
            if (activity.binding.progressBar.getProgress() + step > target) {
                activity.binding.progressBar.setProgress(target);
            } else {
                activity.binding.progressBar.setProgress(activity.binding.progressBar.getProgress() + step);
            }
        }
    }

}
