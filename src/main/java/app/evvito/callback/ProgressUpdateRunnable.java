/*
 * Refreshes the upload screen's status texts on behalf of an UploadTimerTask. It reads the
 * activity's three stage flags to pick a title for uploading, processing, downloading or
 * finishing, and uses a shared counter to pick one of three tips for that stage.
 */
package app.evvito.callback;

import com.calvinia.cartoon.R;
import com.calvinia.cartoon.feature.evvito.EvviToUploadActivity;
import app.evvito.callback.UploadTimerTask;

public final class ProgressUpdateRunnable implements Runnable {

    // UploadTimerTask.this
    public final UploadTimerTask task;
    /**
     * One-element array read at each run, so a change made to it between runs moves the tip along.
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
        // The flags are checked in order, so a later stage shows only once every earlier flag is
        // true. For example, upload started but processing not yet started shows the processing
        // title even if hasResultReady is already set.
        if (!activity.hasUploadStarted) {
            activity.binding.titleText.setText(R.string.stage_uploading);
            // counter[0] % 3 picks the tip: 7 gives 1 and the second tip, while 9 gives 0 and the
            // first. A negative count gives a negative remainder and falls through to the third
            // tip.
            if (counter[0] % 3 == 0) {
                activity.binding.subtitleText.setText(R.string.tip_upload_1);
            } else if (counter[0] % 3 == 1) {
                activity.binding.subtitleText.setText(R.string.tip_upload_2);
            } else {
                activity.binding.subtitleText.setText(R.string.tip_upload_3);
            }
        } else if (!activity.hasProcessStarted) {
            activity.binding.titleText.setText(R.string.stage_processing);
            if (counter[0] % 3 == 0) {
                activity.binding.subtitleText.setText(R.string.tip_process_1);
            } else if (counter[0] % 3 == 1) {
                activity.binding.subtitleText.setText(R.string.tip_process_2);
            } else {
                activity.binding.subtitleText.setText(R.string.tip_process_3);
            }
        } else if (!activity.hasResultReady) {
            activity.binding.titleText.setText(R.string.stage_downloading);
            if (counter[0] % 3 == 0) {
                activity.binding.subtitleText.setText(R.string.tip_download_1);
            } else if (counter[0] % 3 == 1) {
                activity.binding.subtitleText.setText(R.string.tip_download_2);
            } else {
                activity.binding.subtitleText.setText(R.string.tip_download_3);
            }
        } else {
            activity.binding.titleText.setText(R.string.stage_finishing);
            if (counter[0] % 3 == 0) {
                activity.binding.subtitleText.setText(R.string.tip_finish_1);
            } else if (counter[0] % 3 == 1) {
                activity.binding.subtitleText.setText(R.string.tip_download_1);
            } else {
                activity.binding.subtitleText.setText(R.string.tip_finish_3);
            }
        }
    }

}
