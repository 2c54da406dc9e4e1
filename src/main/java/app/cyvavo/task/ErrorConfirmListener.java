/*
 * Confirm handler for the upload screen's error dialog; it overrides onConfirm in the
 * ConfirmDialogListener chain, closes the dialog first and then calls the activity's retry().
 */
package app.cyvavo.task;

import com.calvinia.cartoon.feature.cyvavo.CyvaVoUploadActivity;

import app.dialog.ConfirmDialog;

/**
 * Error dialog, confirm: the failed step runs again.
 */
public final class ErrorConfirmListener implements ConfirmDialog.ConfirmDialogListener {
    public final CyvaVoUploadActivity activity;

    public ErrorConfirmListener(CyvaVoUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConfirm(ConfirmDialog dialog, int which) {
        dialog.dismiss();
        activity.retry();
    }
}
