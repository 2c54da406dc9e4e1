/*
 * Cancel handler for the upload screen's retry dialog; like the error dialog's cancel handler, it
 * passes the dialog and button code on to a new CloseDialogListener for the activity.
 */
package app.cyvavo.task;

import com.calvinia.cartoon.feature.cyvavo.CyvaVoUploadActivity;

import app.dialog.ConfirmDialog;

/**
 * Retry dialog, cancel: leaves the upload screen.
 */
public final class RetryCancelListener implements ConfirmDialog.ConfirmDialogListener {
    public final CyvaVoUploadActivity activity;

    public RetryCancelListener(CyvaVoUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConfirm(ConfirmDialog dialog, int which) {
        new CloseDialogListener(activity).onConfirm(dialog, which);
    }
}
