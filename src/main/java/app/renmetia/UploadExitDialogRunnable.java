/*
 * Stops the poll timer, then either sets paused when the activity is leaving or shows an alert.
 * The alert's cancel button uses FinishUploadDialogListener and its confirm button uses
 * UploadRetryListener.
 */
package app.renmetia;

import app.dialog.AlertDialog;
import com.calvinia.cartoon.R;
import com.calvinia.cartoon.feature.renmetia.RenmeTiaUploadActivity;

public final class UploadExitDialogRunnable implements Runnable {
    public final RenmeTiaUploadActivity activity;

    public UploadExitDialogRunnable(RenmeTiaUploadActivity renmeTiaUploadActivity) {
        this.activity = renmeTiaUploadActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Cancelled first in both branches, so polling stops whether or not the dialog appears.
        activity.pollTimer.cancel();
        // No dialog is built while the activity is leaving; only paused is set.
        if (activity.leaving) {
            activity.paused = true;
            return;
        }
        AlertDialog alertDialog = new AlertDialog(activity);
        alertDialog.setMessage(activity.getString(R.string.dialog_message17));
        alertDialog.setTitle(activity.getString(R.string.dialog_button_quit));
        alertDialog.setCancelButton(activity.getString(R.string.dialog_button_cancel), new FinishUploadDialogListener(activity));
        alertDialog.setConfirmButton(activity.getString(R.string.dialog_button_retry), new UploadRetryListener(activity));
        alertDialog.show();
    }
}
