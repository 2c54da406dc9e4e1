/*
 * Timer step that moves the upload screen's progress bar toward a target by a fixed step, without
 * going past the target.
 */
package app.personality;

import android.widget.ProgressBar;

import com.calvinia.cartoon.feature.personality.EditPersonalityUploadActivity;

import java.util.TimerTask;

public class ProgressTimerTask extends TimerTask {
    final public  EditPersonalityUploadActivity activity;
    public final int targetProgress;
    public final int step;

    public ProgressTimerTask(EditPersonalityUploadActivity activity, int targetProgress, int step) {
        this.activity = activity;
        this.targetProgress = targetProgress;
        this.step = step;
    }

    @Override
    public void run() {
        /*
         * 按步长增加进度，不超过目标进度
         * */
        if (activity.binding.progressBar.getProgress() != targetProgress) {
            // Example with target 66 and step 20: a progress of 40 becomes 60, then 60+20=80
            // exceeds 66 so the bar is set to 66, and later runs leave it there. A value already
            // above the target is set back to the target.
            if (activity.binding.progressBar.getProgress() + step > targetProgress) {
                activity.binding.progressBar.setProgress(targetProgress);
            } else {
                ProgressBar progressBar = activity.binding.progressBar;
                progressBar.setProgress(progressBar.getProgress() + step);
            }
        }
    }
}
