/*
 * Confirm-dialog handler for the failure prompt that offers a retry. It logs a fixed statistics
 * event, restarts the activity's work and closes the dialog.
 */
package app.editlocal.callback;

import com.calvinia.cartoon.feature.editlocal.EditLocalUploadActivity;

import app.dialog.ConfirmDialog;
import app.manager.StatsLogger;

public final class RetryDialogListener implements ConfirmDialog.ConfirmDialogListener {
    public final EditLocalUploadActivity activity;

    public RetryDialogListener(EditLocalUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(ConfirmDialog confirmDialog, int which) {
        StatsLogger.logEvent("\u672c\u5730\u6a21\u677f\u7f16\u8f91\u9875_\u5931\u8d25_\u518d\u6b21\u5c1d\u8bd5", "1.0");
        // The retry starts before the dialog is dismissed.
        this.activity.retry();
        confirmDialog.dismiss();
    }
}
