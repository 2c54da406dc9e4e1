/*
 * Sets the upload screen's title and rotating tip from the activity's stage flags. The flags are
 * tested in the order uploaded, processed, downloaded, and the first false one picks the stage.
 * When all three are true the finishing stage shows. The tip comes from the shared tick counter
 * modulo 3.
 */
package app.privivia;

import com.calvinia.cartoon.R;
import com.calvinia.cartoon.feature.privivia.PriviViaUploadActivity;
import com.calvinia.cartoon.feature.privivia.PriviViaUploadActivity.StatusTimerTask;

public final class StatusTextUpdater implements Runnable {
    public final StatusTimerTask owner;
    /**
     * A one-element array shared with the owning timer task. It is only read here.
     */
    public final int[] tickCounter;

    @Override
    public final void run() {
        PriviViaUploadActivity activity = owner.activity;
        if (!activity.isUploaded) {
            activity.binding.titleText.setText(R.string.stage_uploading);
            // Counts 0, 1 and 2 give the first, second and third tip, then the cycle repeats, so a
            // count of 7 gives the second. A negative count leaves a remainder of -1 or -2 and
            // falls to the third tip.
            if (tickCounter[0] % 3 == 0) {
                owner.activity.binding.subtitleText.setText(R.string.tip_upload_1);
            } else if (tickCounter[0] % 3 == 1) {
                owner.activity.binding.subtitleText.setText(R.string.tip_upload_2);
            } else {
                owner.activity.binding.subtitleText.setText(R.string.tip_upload_3);
            }
        } else if (!activity.isProcessed) {
            activity.binding.titleText.setText(R.string.stage_processing);
            if (tickCounter[0] % 3 == 0) {
                owner.activity.binding.subtitleText.setText(R.string.tip_process_1);
            } else if (tickCounter[0] % 3 == 1) {
                owner.activity.binding.subtitleText.setText(R.string.tip_process_2);
            } else {
                owner.activity.binding.subtitleText.setText(R.string.tip_process_3);
            }
        } else if (!activity.isDownloaded) {
            activity.binding.titleText.setText(R.string.stage_downloading);
            if (tickCounter[0] % 3 == 0) {
                owner.activity.binding.subtitleText.setText(R.string.tip_download_1);
            } else if (tickCounter[0] % 3 == 1) {
                owner.activity.binding.subtitleText.setText(R.string.tip_download_2);
            } else {
                owner.activity.binding.subtitleText.setText(R.string.tip_download_3);
            }
        } else {
            // This branch is reached once every stage flag is true, as UploadStateRunnable sets
            // them.
            activity.binding.titleText.setText(R.string.stage_finishing);
            if (tickCounter[0] % 3 == 0) {
                owner.activity.binding.subtitleText.setText(R.string.tip_finish_1);
            } else if (tickCounter[0] % 3 == 1) {
                owner.activity.binding.subtitleText.setText(R.string.tip_download_1);
            } else {
                owner.activity.binding.subtitleText.setText(R.string.tip_finish_3);
            }
        }
    }

    public StatusTextUpdater(StatusTimerTask statusTimerTask, int[] iArr) {
        this.owner = statusTimerTask;
        this.tickCounter = iArr;
    }
}
