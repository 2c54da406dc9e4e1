/*
 * Confirm-dialog listener that closes the dialog and then finishes the upload activity. The button
 * index is ignored, so every button of the dialog leads to the same exit.
 */
package app.edit.util;

import com.calvinia.cartoon.feature.editserve.EditServerUploadActivity;

import app.dialog.ConfirmDialog;

import java.util.Objects;

public final class EditServerUploadDismissListener implements ConfirmDialog.ConfirmDialogListener {
    public final EditServerUploadActivity activity;

    @Override
    public final void onDialogClick(ConfirmDialog dialog, int which) {
        Objects.requireNonNull(activity);
        dialog.dismiss();
        activity.finish();
    }

    public EditServerUploadDismissListener(EditServerUploadActivity activity) {
        this.activity = activity;
    }
}
