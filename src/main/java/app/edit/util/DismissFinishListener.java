/*
 * Confirm handler that dismisses the dialog and then finishes the upload activity; the upload
 * confirm and error dialogs both use it as their OK button.
 */
package app.edit.util;

import com.calvinia.cartoon.feature.editserve.EditServerUploadActivity;

import app.dialog.ConfirmDialog;

public final class DismissFinishListener implements ConfirmDialog.ConfirmDialogListener {
    public final EditServerUploadActivity activity;

    public DismissFinishListener(EditServerUploadActivity activity) {
        this.activity = activity;
    }

    /**
     * The list index is not used.
     */
    @Override
    public final void onConfirm(ConfirmDialog dialog, int indexInList) {
        EditServerUploadActivity target = activity;
        dialog.dismiss();
        target.finish();
    }
}
