/*
 * Updates the upload screen's title and tip on each timer tick. The stage comes from three flags
 * checked in order: upload not done, then processing not done, then download not done, else
 * finishing. Within a stage, counters[0] modulo 3 picks one of three tips, so the tip cycles as
 * the counter moves.
 */
package app.edit.util;

import com.calvinia.cartoon.R;
import com.calvinia.cartoon.feature.editserve.EditServerUploadActivity;
import com.calvinia.cartoon.feature.editserve.EditServerUploadActivity.UploadTimerTask;

public final class UploadTimerTextRunnable implements Runnable {
    /**
     * Only index 0 is read; holding it in an array lets the caller change the value between runs.
     */
    public final int[] counters;
    public final UploadTimerTask task;

    @Override
    public final void run() {
        EditServerUploadActivity activity = task.activity;
        // stage title follows the upload progress, the tip rotates every tick
        if (!activity.uploadDone) {
            activity.binding.titleText.setText(R.string.stage_uploading);
            // Example: counter 0 gives the first tip, 1 the second, 2 the third and 3 the first
            // again. A negative counter falls to the last branch, since Java's % keeps the sign.
            if (counters[0] % 3 == 0) {
                task.activity.binding.hintText.setText(R.string.tip_upload_1);
            } else if (counters[0] % 3 == 1) {
                task.activity.binding.hintText.setText(R.string.tip_upload_2);
            } else {
                task.activity.binding.hintText.setText(R.string.tip_upload_3);
            }
        } else if (!activity.processDone) {
            activity.binding.titleText.setText(R.string.stage_processing);
            if (counters[0] % 3 == 0) {
                task.activity.binding.hintText.setText(R.string.tip_process_1);
            } else if (counters[0] % 3 == 1) {
                task.activity.binding.hintText.setText(R.string.tip_process_2);
            } else {
                task.activity.binding.hintText.setText(R.string.tip_process_3);
            }
        } else if (!activity.downloadDone) {
            activity.binding.titleText.setText(R.string.stage_downloading);
            if (counters[0] % 3 == 0) {
                task.activity.binding.hintText.setText(R.string.tip_download_1);
            } else if (counters[0] % 3 == 1) {
                task.activity.binding.hintText.setText(R.string.tip_download_2);
            } else {
                task.activity.binding.hintText.setText(R.string.tip_download_3);
            }
        } else {
            // Reached only once uploadDone, processDone and downloadDone are all true.
            activity.binding.titleText.setText(R.string.stage_finishing);
            if (counters[0] % 3 == 0) {
                task.activity.binding.hintText.setText(R.string.tip_finish_1);
            } else if (counters[0] % 3 == 1) {
                task.activity.binding.hintText.setText(R.string.tip_download_1);
            } else {
                task.activity.binding.hintText.setText(R.string.tip_finish_3);
            }
        }
    }

    public UploadTimerTextRunnable(UploadTimerTask uploadTimerTask, int[] iArr) {
        this.task = uploadTimerTask;
        this.counters = iArr;
    }
}
