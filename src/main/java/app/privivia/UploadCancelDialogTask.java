/*
 * Runnable for cancelling an upload. It stops the progress timer if one exists. If the activity is
 * paused, it only records a pending cancel. Otherwise it shows an alert offering to exit or retry.
 */
package app.privivia;

import com.calvinia.cartoon.R;
import com.calvinia.cartoon.feature.privivia.PriviViaUploadActivity;
import app.dialog.AlertDialog;

public final class UploadCancelDialogTask implements Runnable {
    public final PriviViaUploadActivity activity;

    @Override
    public final void run() {
        if (activity.loadingTimer != null) {
            activity.loadingTimer.cancel();
        }
        // While paused, no dialog is shown; pendingCancel is set instead and left for the activity
        // to act on.
        if (activity.isPaused) {
            activity.pendingCancel = true;
        } else {
            AlertDialog dialog = new AlertDialog(activity);
            dialog.setTitle(activity.getString(R.string.dialog_title));
            dialog.setMessage(activity.getString(R.string.cancel_upload_progress));
            // The positive button uses CloseDialogListener and the negative uses
            // PriviViaRetryDialogListener.
            dialog.setPositiveButton(activity.getString(R.string.dlg_exit), new CloseDialogListener(activity));
            dialog.setNegativeButton(activity.getString(R.string.dlg_retry), new PriviViaRetryDialogListener(activity));
            dialog.show();
        }
    }

    public UploadCancelDialogTask(PriviViaUploadActivity activity) {
        this.activity = activity;
    }
}
