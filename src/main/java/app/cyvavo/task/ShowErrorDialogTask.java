/*
 * Stops the upload progress timer and shows an error dialog whose confirm and cancel buttons are
 * handled by ErrorConfirmListener and ErrorCancelListener. If the activity is paused, no dialog is
 * built; pendingError is set instead, and the activity is left to act on that flag.
 */
package app.cyvavo.task;

import com.calvinia.cartoon.R;
import com.calvinia.cartoon.feature.cyvavo.CyvaVoUploadActivity;

import app.dialog.AlertDialog;

import java.util.Timer;

public final class ShowErrorDialogTask implements Runnable {
    public final CyvaVoUploadActivity activity;

    public ShowErrorDialogTask(CyvaVoUploadActivity cyvaVoUploadActivity) {
        this.activity = cyvaVoUploadActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        CyvaVoUploadActivity cyvaVoUploadActivity = this.activity;
        Timer timer = cyvaVoUploadActivity.timer;
        // The timer is cancelled even when the dialog is deferred, so progress stops at once.
        if (timer != null) {
            timer.cancel();
        }
        // Showing a dialog while paused is avoided; the flag records that one is still owed.
        if (cyvaVoUploadActivity.paused) {
            cyvaVoUploadActivity.pendingError = true;
            return;
        }
        AlertDialog alertDialog = new AlertDialog(cyvaVoUploadActivity);
        alertDialog.setTitle(cyvaVoUploadActivity.getString(R.string.error_title));
        alertDialog.setMessage(cyvaVoUploadActivity.getString(R.string.error_message));
        alertDialog.setPositiveButton(cyvaVoUploadActivity.getString(R.string.confirm), new ErrorConfirmListener(cyvaVoUploadActivity));
        alertDialog.setNegativeButton(cyvaVoUploadActivity.getString(R.string.cancel), new ErrorCancelListener(cyvaVoUploadActivity));
        alertDialog.show();
    }
}
