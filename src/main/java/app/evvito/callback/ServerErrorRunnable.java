/*
 * Handles a server error on the upload screen by stopping the polling timer. It then either shows
 * a dialog offering exit or retry, or, while the exit dialog is open, sets a pending flag that
 * NegativeButtonListener replays as code 5.
 */
package app.evvito.callback;

import com.calvinia.cartoon.R;
import com.calvinia.cartoon.feature.evvito.EvviToUploadActivity;

import app.dialog.TwoButtonDialog;

import java.util.Timer;

public final class ServerErrorRunnable implements Runnable {

    public final EvviToUploadActivity activity;

    public ServerErrorRunnable(EvviToUploadActivity evviToUploadActivity) {
        this.activity = evviToUploadActivity;
    }

    @Override
    public final void run() {
        // A null timer is skipped; a canceled Timer cannot schedule again, so polling afterwards
        // needs a new one.
        Timer timer = this.activity.pollTimer;
        if (timer != null) {
            timer.cancel();
        }
        // Another dialog is open: remember the failure until it is closed.
        if (this.activity.exitDialogShown) {
            this.activity.pendingFailure = true;
        } else {
            // The left button is labeled exit and the right one retry, and both listeners act on
            // this activity.
            TwoButtonDialog dialog = new TwoButtonDialog(this.activity);
            dialog.setTitleText(this.activity.getString(R.string.dialog_title));
            dialog.setMessageText(this.activity.getString(R.string.cancel_upload_progress));
            dialog.setLeftButton(this.activity.getString(R.string.dlg_exit), new UploadDismissFinishListener(this.activity));
            dialog.setRightButton(this.activity.getString(R.string.dlg_retry), new UploadRetryDialogListener(this.activity));
            dialog.show();
        }
    }
}
