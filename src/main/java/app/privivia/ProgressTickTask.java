/*
 * Timer task that moves the progress bar up by step each tick and stops at target. For example,
 * with progress 60, step 5 and target 66, it shows 65 and then 66. After that, ticks change
 * nothing until the timer is cancelled.
 */
package app.privivia;

import com.calvinia.cartoon.feature.privivia.DoubleAnimateUploadActivity;

import java.util.TimerTask;

//进度条定时
public class ProgressTickTask extends TimerTask {
    public final DoubleAnimateUploadActivity activity;
    public final int target;
    public final int step;

    public ProgressTickTask(DoubleAnimateUploadActivity activity, int target, int step) {
        super();
        this.activity = activity;
        this.target = target;
        this.step = step;
    }

    @Override
    public void run() {
        if (activity.binding.progressBar.getProgress() != target) {
            // An overshoot is clamped to target instead of passing it.
            if ((activity.binding.progressBar.getProgress() + step) > target)
                activity.binding.progressBar.setProgress(target);
            else activity.binding.progressBar.setProgress(activity.binding.progressBar.getProgress() + step);
        }
    }
}
