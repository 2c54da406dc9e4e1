/*
 * Confirm handler for the upload screen's retry dialog; it overrides onConfirm in the listener
 * chain, dismisses the dialog and only then calls the activity's retry().
 */
package app.cyvavo.task;

import com.calvinia.cartoon.feature.cyvavo.CyvaVoUploadActivity;

import app.dialog.ConfirmDialog;

/**
 * Retry dialog, confirm: the failed step runs again.
 */
public final class RetryConfirmListener implements ConfirmDialog.ConfirmDialogListener {
    public final CyvaVoUploadActivity activity;

    public RetryConfirmListener(CyvaVoUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConfirm(ConfirmDialog dialog, int which) {
        dialog.dismiss();
        activity.retry();
    }
}
