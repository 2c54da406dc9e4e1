package app.evvito.callback;

import com.calvinia.cartoon.feature.evvito.EvviToUploadActivity;
import app.evvito.callback.UploadTimerTask;

/**
 * Refreshes the upload screen's status and tip texts from the stage flags and a shared counter.
 */
public final class ProgressUpdateRunnable implements Runnable {

    // UploadTimerTask.this
    public final UploadTimerTask task;
    /**
     * A single-element array lets the timer task share the count. Only counter[0] is read here,
     * and it is never changed.
     */
    public final int[] counter;

    public ProgressUpdateRunnable(UploadTimerTask task, int[] counter) {
        this.task = task;
        this.counter = counter;
    }

    @Override
    public final void run() {
        // Status text follows the upload stage, the tip text rotates with the counter
        EvviToUploadActivity activity = task.activity;
        // Stages are checked in order, and the first unfinished one picks the status text. The
        // last branch runs once all three are done.
        if (!activity.hasUploadStarted) {
            activity.binding.titleText.setText(2131690050);
            // counter[0] % 3 cycles through three tips, so 0, 1 and 2 show each in turn and 3
            // starts over. A negative count leaves a negative remainder and falls to the else
            // branch.
            if (counter[0] % 3 == 0) {
                activity.binding.subtitleText.setText(2131689766);
            } else if (counter[0] % 3 == 1) {
                activity.binding.subtitleText.setText(2131689675);
            } else {
                activity.binding.subtitleText.setText(2131689691);
            }
        } else if (!activity.hasProcessStarted) {
            activity.binding.titleText.setText(2131689945);
            if (counter[0] % 3 == 0) {
                activity.binding.subtitleText.setText(2131689472);
            } else if (counter[0] % 3 == 1) {
                activity.binding.subtitleText.setText(2131689926);
            } else {
                activity.binding.subtitleText.setText(2131689690);
            }
        } else if (!activity.hasResultReady) {
            activity.binding.titleText.setText(2131689744);
            if (counter[0] % 3 == 0) {
                activity.binding.subtitleText.setText(2131689688);
            } else if (counter[0] % 3 == 1) {
                activity.binding.subtitleText.setText(2131689957);
            } else {
                activity.binding.subtitleText.setText(2131690030);
            }
        } else {
            activity.binding.titleText.setText(2131689942);
            if (counter[0] % 3 == 0) {
                activity.binding.subtitleText.setText(2131689985);
            } else if (counter[0] % 3 == 1) {
                activity.binding.subtitleText.setText(2131689688);
            } else {
                activity.binding.subtitleText.setText(2131689689);
            }
        }
    }

}
