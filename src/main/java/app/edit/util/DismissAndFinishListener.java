/*
 * Closes a confirm dialog and then finishes the upload activity. The dialog is dismissed first, so
 * it is not left attached to a finishing activity.
 */
package app.edit.util;

import com.calvinia.cartoon.feature.editserve.EditServerUploadActivity;

import app.dialog.ConfirmDialog;

public final class DismissAndFinishListener implements ConfirmDialog.ConfirmDialogListener {
    public final EditServerUploadActivity activity;

    @Override
    public final void onConfirm(ConfirmDialog dialog, int which) {
        EditServerUploadActivity activity = this.activity;
        dialog.dismiss();
        activity.finish();
    }

    public DismissAndFinishListener(EditServerUploadActivity activity) {
        this.activity = activity;
    }
}
