/*
 * Timer step that advances the upload screen's progress bar by stepSize toward targetProgress. It
 * clamps at the target so the bar is never overshot, and once the bar equals the target each run
 * does nothing.
 */
package app.cyvavo.task;

import android.widget.ProgressBar;

import com.calvinia.cartoon.feature.cyvavo.CyvaVoUploadActivity;

import java.util.TimerTask;

public class ProgressAnimTask extends TimerTask {

    public final CyvaVoUploadActivity activity;
    public final int targetProgress;
    public final int stepSize;

    public ProgressAnimTask(CyvaVoUploadActivity activity, int targetProgress, int stepSize) {
        this.activity = activity;
        this.targetProgress = targetProgress;
        this.stepSize = stepSize;
    }

    @Override
    public void run() {
        if (activity.binding.progressBar.getProgress() == targetProgress) return;

        // Example: progress 60, step 10 and target 66 give 70 > 66, so the bar is set to 66 rather
        // than 70.
        if (activity.binding.progressBar.getProgress() + stepSize > targetProgress) {
            activity.binding.progressBar.setProgress(targetProgress);
        } else {
            ProgressBar bar = activity.binding.progressBar;
            bar.setProgress(bar.getProgress() + stepSize);
        }
    }
}
