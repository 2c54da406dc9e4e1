/*
 * Confirm-dialog handler for the failure prompt on the upload screen. It logs a fixed statistics
 * event and finishes the activity.
 */
package app.editlocal.callback;

import com.calvinia.cartoon.feature.editlocal.EditLocalUploadActivity;

import app.dialog.ConfirmDialog;
import app.manager.StatsLogger;

public final class ExitDialogListener implements ConfirmDialog.ConfirmDialogListener {
    public final EditLocalUploadActivity activity;

    public ExitDialogListener(EditLocalUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(ConfirmDialog confirmDialog, int which) {
        // The event is logged before finish, so it is recorded even though the screen closes right
        // after.
        StatsLogger.logEvent("\u672c\u5730\u6a21\u677f\u7f16\u8f91\u9875_\u5931\u8d25_\u9000\u51fa", "1.0");
        activity.finish();
    }
}
