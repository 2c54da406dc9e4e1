/*
 * Updates the upload screen's title and rotating hint text from the activity's three progress
 * flags and a tick count. The first flag that is false picks the stage: isRunning for uploading,
 * then isDownloading for processing, then isUploading for downloading. When all three are true the
 * stage is finishing. Within a stage the hint cycles through three strings by tick modulo 3.
 */
package app.privivia;

import com.calvinia.cartoon.R;
import com.calvinia.cartoon.feature.privivia.DoubleAnimateUploadActivity;

public final class UploadTextTicker implements Runnable {

    public final DoubleAnimateUploadActivity.DoubleAnimateTimerTask task;
    /**
     * One-element array holding the tick count, read again on each run.
     */
    public final int[] ticks;

    public UploadTextTicker(DoubleAnimateUploadActivity.DoubleAnimateTimerTask task, int[] ticks) {
        this.task = task;
        this.ticks = ticks;
    }

    @Override
    public void run() {
        if (!task.outer.isRunning) {
            task.outer.binding.titleText.setText(R.string.stage_uploading);
            // A tick of 7 gives 7 % 3 = 1 and the second hint; in Java a negative tick gives -1 or
            // -2 and falls to the third hint.
            if (ticks[0] % 3 == 0) {
                task.outer.binding.hintText.setText(R.string.tip_upload_1);
                return;
            } else if (ticks[0] % 3 == 1) {
                task.outer.binding.hintText.setText(R.string.tip_upload_2);
                return;
            } else {
                task.outer.binding.hintText.setText(R.string.tip_upload_3);
                return;
            }
        }
        // Reached only when isRunning is true.
        if (!task.outer.isDownloading) {
            task.outer.binding.titleText.setText(R.string.stage_processing);
            if (ticks[0] % 3 == 0) {
                task.outer.binding.hintText.setText(R.string.tip_process_1);
                return;
            } else if (ticks[0] % 3 == 1) {
                task.outer.binding.hintText.setText(R.string.tip_process_2);
                return;
            } else {
                task.outer.binding.hintText.setText(R.string.tip_process_3);
                return;
            }
        }
        if (!task.outer.isUploading) {
            task.outer.binding.titleText.setText(R.string.stage_downloading);
            if (ticks[0] % 3 == 0) {
                task.outer.binding.hintText.setText(R.string.tip_download_1);
                return;
            } else if (ticks[0] % 3 == 1) {
                task.outer.binding.hintText.setText(R.string.tip_download_2);
                return;
            } else {
                task.outer.binding.hintText.setText(R.string.tip_download_3);
                return;
            }
        }
        // Reached only when all three flags are true.
        task.outer.binding.titleText.setText(R.string.stage_finishing);
        if (ticks[0] % 3 == 0) {
            task.outer.binding.hintText.setText(R.string.tip_finish_1);
        } else if (ticks[0] % 3 == 1) {
            task.outer.binding.hintText.setText(R.string.tip_download_1);
        } else {
            task.outer.binding.hintText.setText(R.string.tip_finish_3);
        }
    }
}
