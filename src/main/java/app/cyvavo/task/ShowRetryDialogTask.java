/*
 * Stops the upload progress timer and shows a retry dialog whose confirm and cancel buttons are
 * handled by RetryConfirmListener and RetryCancelListener. If the activity is paused, no dialog is
 * built; pendingRetry is set instead, and the activity is left to act on that flag.
 */
package app.cyvavo.task;

import com.calvinia.cartoon.R;
import com.calvinia.cartoon.feature.cyvavo.CyvaVoUploadActivity;

import app.dialog.AlertDialog;

import java.util.Timer;

public final class ShowRetryDialogTask implements Runnable {
    public final CyvaVoUploadActivity activity;

    public ShowRetryDialogTask(CyvaVoUploadActivity cyvaVoUploadActivity) {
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
            cyvaVoUploadActivity.pendingRetry = true;
            return;
        }
        AlertDialog alertDialog = new AlertDialog(cyvaVoUploadActivity);
        alertDialog.setTitle(cyvaVoUploadActivity.getString(R.string.retry_title));
        alertDialog.setMessage(cyvaVoUploadActivity.getString(R.string.retry_message));
        alertDialog.setPositiveButton(cyvaVoUploadActivity.getString(R.string.confirm), new RetryConfirmListener(cyvaVoUploadActivity));
        alertDialog.setNegativeButton(cyvaVoUploadActivity.getString(R.string.cancel), new RetryCancelListener(cyvaVoUploadActivity));
        alertDialog.show();
    }
}
