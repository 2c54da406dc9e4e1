/*
 * Confirm-dialog click handler that, whatever button index is passed, closes the dialog and then
 * finishes the upload activity. The dialog is dismissed first so it is not left attached to a
 * finishing activity's window.
 */
package app.evvito.callback;

import com.calvinia.cartoon.feature.evvito.EvviToUploadActivity;

import java.util.Objects;

import app.dialog.ConfirmDialog;

public final class UploadDismissFinishListener implements ConfirmDialog.ConfirmDialogListener {
    public final EvviToUploadActivity activity;

    @Override
    public final void onClick(ConfirmDialog confirmDialog, int which) {
        Objects.requireNonNull(activity);
        confirmDialog.dismiss();
        activity.finish();
    }

    public UploadDismissFinishListener(EvviToUploadActivity evviToUploadActivity) {
        this.activity = evviToUploadActivity;
    }
}
