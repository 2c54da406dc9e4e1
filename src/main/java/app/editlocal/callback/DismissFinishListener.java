/*
 * Confirm-dialog handler that closes the dialog and then finishes the upload activity.
 */
package app.editlocal.callback;

import com.calvinia.cartoon.feature.editlocal.EditLocalUploadActivity;

import app.dialog.ConfirmDialog;

public final class DismissFinishListener implements ConfirmDialog.ConfirmDialogListener {
    public final EditLocalUploadActivity activity;

    public DismissFinishListener(EditLocalUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(ConfirmDialog confirmDialog, int which) {
        confirmDialog.dismiss();
        activity.finish();
    }
}
