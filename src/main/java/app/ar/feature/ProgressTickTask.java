package app.ar.feature;

import com.calvinia.cartoon.feature.ar.ArEditActivity;

/**
 * Updates the progress and elapsed time on each timer tick.
 */
public final class ProgressTickTask implements Runnable {

    public final ArEditActivity.RecordTimerTask timerTask;

    public ProgressTickTask(ArEditActivity.RecordTimerTask timerTask) {
        this.timerTask = timerTask;
    }

    @Override
    public final void run() {
        ArEditActivity activity = timerTask.activity;
        // Calculate the progress percentage out of 15 seconds
        int progressValue = (int) (activity.timerCount * 6.6666665F / 10f);
        if (progressValue >= 100) {
            // Set progress to 100% and finish the activity
            activity.binding.recordProgress.setProgress(100);
            // The counter is not advanced here; clickFinish ends the recording.
            timerTask.activity.clickFinish();
        } else {
            // Update the progress and elapsed time display
            activity.binding.recordProgress.setProgress(progressValue);
            timerTask.activity.binding.recordTime.setText(String.valueOf(activity.timerCount / 10));
            // The counter is incremented after the display, so the first tick shows 0.
            activity.timerCount++;
        }
    }
}
