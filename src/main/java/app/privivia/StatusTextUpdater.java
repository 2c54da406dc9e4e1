package app.privivia;

import com.calvinia.cartoon.feature.privivia.PriviViaUploadActivity;
import com.calvinia.cartoon.feature.privivia.PriviViaUploadActivity.StatusTimerTask;

/**
 * Sets the stage label and a rotating tip from the activity's upload, process and download flags.
 */
public final class StatusTextUpdater implements Runnable {
    public final StatusTimerTask owner;
    public final int[] tickCounter;

    @Override
    public final void run() {
        StatusTimerTask owner = this.owner;
        final int[] tickCounter = this.tickCounter;
        PriviViaUploadActivity activity = owner.activity;
        if (!activity.isUploaded) {
            activity.binding.titleText.setText(2131690050);
            // The tip cycles through three texts as the counter grows, so a count of 4 shows the
            // second one. The counter is a one-element array shared with the owner, so its changes
            // are seen here. A negative count falls to the third text.
            if (tickCounter[0] % 3 == 0) {
                owner.activity.binding.subtitleText.setText(2131689766);
            } else if (tickCounter[0] % 3 == 1) {
                owner.activity.binding.subtitleText.setText(2131689675);
            } else {
                owner.activity.binding.subtitleText.setText(2131689691);
            }
        } else if (!activity.isProcessed) {
            activity.binding.titleText.setText(2131689945);
            if (tickCounter[0] % 3 == 0) {
                owner.activity.binding.subtitleText.setText(2131689472);
            } else if (tickCounter[0] % 3 == 1) {
                owner.activity.binding.subtitleText.setText(2131689926);
            } else {
                owner.activity.binding.subtitleText.setText(2131689690);
            }
        } else if (!activity.isDownloaded) {
            activity.binding.titleText.setText(2131689744);
            if (tickCounter[0] % 3 == 0) {
                owner.activity.binding.subtitleText.setText(2131689688);
            } else if (tickCounter[0] % 3 == 1) {
                owner.activity.binding.subtitleText.setText(2131689957);
            } else {
                owner.activity.binding.subtitleText.setText(2131690030);
            }
        } else {
            activity.binding.titleText.setText(2131689942);
            if (tickCounter[0] % 3 == 0) {
                owner.activity.binding.subtitleText.setText(2131689985);
            } else if (tickCounter[0] % 3 == 1) {
                owner.activity.binding.subtitleText.setText(2131689688);
            } else {
                owner.activity.binding.subtitleText.setText(2131689689);
            }
        }
    }

    public StatusTextUpdater(StatusTimerTask statusTimerTask, int[] iArr) {
        this.owner = statusTimerTask;
        this.tickCounter = iArr;
    }
}
