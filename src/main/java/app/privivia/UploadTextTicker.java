package app.privivia;

import com.calvinia.cartoon.feature.privivia.DoubleAnimateUploadActivity;

/**
 * Sets the title for the current upload phase and rotates among three subtitles by ticks[0]; this
 * class only reads the count.
 */
public final class UploadTextTicker implements Runnable {

    public final DoubleAnimateUploadActivity.DoubleAnimateTimerTask task;
    public final int[] ticks;

    public UploadTextTicker(DoubleAnimateUploadActivity.DoubleAnimateTimerTask task, int[] ticks) {
        this.task = task;
        this.ticks = ticks;
    }

    @Override
    public void run() {
        // Phases are checked in order, not running, not downloading, not uploading, and the first
        // false flag decides.
        if (!task.outer.isRunning) {
            task.outer.binding.titleText.setText(2131690050);
            // ticks[0] % 3 cycles 0, 1, 2; a negative count gives a negative remainder and lands
            // in the last branch.
            if (ticks[0] % 3 == 0) {
                task.outer.binding.hintText.setText(2131689766);
                return;
            } else if (ticks[0] % 3 == 1) {
                task.outer.binding.hintText.setText(2131689675);
                return;
            } else {
                task.outer.binding.hintText.setText(2131689691);
                return;
            }
        }
        if (!task.outer.isDownloading) {
            task.outer.binding.titleText.setText(2131689945);
            if (ticks[0] % 3 == 0) {
                task.outer.binding.hintText.setText(2131689472);
                return;
            } else if (ticks[0] % 3 == 1) {
                task.outer.binding.hintText.setText(2131689926);
                return;
            } else {
                task.outer.binding.hintText.setText(2131689690);
                return;
            }
        }
        if (!task.outer.isUploading) {
            task.outer.binding.titleText.setText(2131689744);
            if (ticks[0] % 3 == 0) {
                task.outer.binding.hintText.setText(2131689688);
                return;
            } else if (ticks[0] % 3 == 1) {
                task.outer.binding.hintText.setText(2131689957);
                return;
            } else {
                task.outer.binding.hintText.setText(2131690030);
                return;
            }
        }
        // Reached only when isRunning, isDownloading and isUploading are all true.
        task.outer.binding.titleText.setText(2131689942);
        if (ticks[0] % 3 == 0) {
            task.outer.binding.hintText.setText(2131689985);
        } else if (ticks[0] % 3 == 1) {
            task.outer.binding.hintText.setText(2131689688);
        } else {
            task.outer.binding.hintText.setText(2131689689);
        }
    }
}
