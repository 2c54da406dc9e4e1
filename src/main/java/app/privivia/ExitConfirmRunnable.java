/*
 * Handles a request to leave the upload screen. It stops the loading timer, and then either defers
 * the exit while another dialog is up or asks the user to confirm.
 */
package app.privivia;

import com.calvinia.cartoon.R;
import com.calvinia.cartoon.feature.privivia.PriviViaUploadActivity;

import app.dialog.AlertDialog;

public final class ExitConfirmRunnable implements Runnable {
    public final PriviViaUploadActivity activity;

    public ExitConfirmRunnable(PriviViaUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // The timer is stopped in both branches, before any dialog appears.
        if (activity.loadingTimer != null) {
            activity.loadingTimer.cancel();
        }
        // While a dialog is already showing, no second one is stacked; pendingFinish only records
        // the exit request.
        if (activity.dialogShowing) {
            activity.pendingFinish = true;
        } else {
            AlertDialog dialog = new AlertDialog(activity);
            dialog.setMessage(activity.getString(R.string.upload_exit));
            dialog.setTitle(activity.getString(R.string.dialog_title));
            // Confirm goes to PriviViaExitDialogListener. Cancel goes to UploadStartListener,
            // which receives the same activity.
            dialog.setPositiveButton(activity.getString(R.string.confirm), new PriviViaExitDialogListener(activity));
            dialog.setNegativeButton(activity.getString(R.string.cancel), new UploadStartListener(activity));
            dialog.show();
        }
    }
}
