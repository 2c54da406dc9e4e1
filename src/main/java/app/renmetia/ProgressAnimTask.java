/*
 * Timer task that moves the upload progress bar one step toward a target each time it runs and
 * stops exactly on the target.
 */
package app.renmetia;

import com.calvinia.cartoon.feature.renmetia.RenmeTiaUploadActivity;

import java.util.TimerTask;

public class ProgressAnimTask extends TimerTask {

	public final RenmeTiaUploadActivity activity;
	public final int progressStep;
	public final int targetProgress;

	public ProgressAnimTask(RenmeTiaUploadActivity activity, int targetProgress, int progressStep) {
		this.activity = activity;
		this.targetProgress = targetProgress;
		this.progressStep = progressStep;
	}

	@Override public void run() {
		if (activity.binding.progressBar.getProgress() != targetProgress) {
			// A step that would pass the target is clamped to it, e.g. progress 95, step 10,
			// target 100 sets 100. At the target, later runs change nothing.
			if (activity.binding.progressBar.getProgress() + progressStep > targetProgress) {
				activity.binding.progressBar.setProgress(targetProgress);
			} else {
				activity.binding.progressBar.setProgress(activity.binding.progressBar.getProgress() + progressStep);
			}
		}
	}
}
