/*
 * Updates the progress screen's stage title and rotating tip on each run, picking the stage from
 * the activity's downloadingSource and loadingProject flags: download first, then processing,
 * otherwise finishing. Within a stage the tip is chosen by tick[0] modulo 3. The two AtomicBoolean
 * flags act once each: the first run that enters the processing or finishing branch while its flag
 * is set clears the flag and zeroes the counter, so that stage starts on its first tip. The
 * counter is read and reset here but never advanced.
 */
package app.editlocal.callback;

import com.calvinia.cartoon.R;
import com.calvinia.cartoon.feature.editlocal.EditLocalUploadActivity;

import java.util.concurrent.atomic.AtomicBoolean;

public final class DotsAnimationTask implements Runnable {
    public final EditLocalUploadActivity.DotsTimerTask timerTask;
    /**
     * One-element holder, so a reset here changes the count in place for every holder of the same
     * array.
     */
    public final int[] tick;
    public final AtomicBoolean resetOnLoading;
    public final AtomicBoolean resetOnFinishing;

    public DotsAnimationTask(EditLocalUploadActivity.DotsTimerTask timerTask, int[] tick, AtomicBoolean resetOnLoading, AtomicBoolean resetOnFinishing) {
        this.timerTask = timerTask;
        this.tick = tick;
        this.resetOnLoading = resetOnLoading;
        this.resetOnFinishing = resetOnFinishing;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // This method sets view text, so it has to run on the main thread.
        EditLocalUploadActivity activity = timerTask.activity;
        // Cycle through three tips per stage; the counter restarts when a later stage begins
        if (activity.downloadingSource) {
            activity.binding.tvProgressTitle.setText(R.string.stage_downloading);
            // Example: tick 4 gives 4 % 3 = 1 and shows the second download tip; tick 6 wraps back
            // to the first.
            if (tick[0] % 3 == 0) {
                activity.binding.tvProgressTip.setText(R.string.edit_local_tip_download_1);
            } else if (tick[0] % 3 == 1) {
                activity.binding.tvProgressTip.setText(R.string.edit_local_tip_download_2);
            } else {
                activity.binding.tvProgressTip.setText(R.string.edit_local_tip_download_3);
            }
        } else if (activity.loadingProject) {
            activity.binding.tvProgressTitle.setText(R.string.stage_processing);
            // Checked only in this branch, so the counter restarts on the first run after
            // downloadingSource is cleared.
            if (resetOnLoading.get()) {
                resetOnLoading.set(false);
                tick[0] = 0;
            }
            if (tick[0] % 3 == 0) {
                activity.binding.tvProgressTip.setText(R.string.edit_local_tip_loading_1);
            } else if (tick[0] % 3 == 1) {
                activity.binding.tvProgressTip.setText(R.string.edit_local_tip_loading_2);
            } else {
                activity.binding.tvProgressTip.setText(R.string.edit_local_tip_loading_3);
            }
        } else {
            // Same one-time reset for the finishing stage, reached once both stage flags are
            // false.
            if (resetOnFinishing.get()) {
                resetOnFinishing.set(false);
                tick[0] = 0;
            }
            activity.binding.tvProgressTitle.setText(R.string.stage_finishing);
            if (tick[0] % 3 == 0) {
                activity.binding.tvProgressTip.setText(R.string.edit_local_tip_finishing_1);
            } else if (tick[0] % 3 == 1) {
                activity.binding.tvProgressTip.setText(R.string.edit_local_tip_finishing_2);
            } else {
                activity.binding.tvProgressTip.setText(R.string.edit_local_tip_finishing_3);
            }
        }
    }
}
