/*
 * Negative button of the upload screen's exit prompt; it runs the same steps as the retry and
 * error confirm handlers: dismiss the dialog, then call the activity's retry().
 */
package app.cyvavo.task;

import com.calvinia.cartoon.feature.cyvavo.CyvaVoUploadActivity;

import app.dialog.ConfirmDialog;

/**
 * Exit prompt, negative button (retry): the failed step runs again.
 */
public final class ExitPromptNegativeListener implements ConfirmDialog.ConfirmDialogListener {
    public final CyvaVoUploadActivity activity;

    public ExitPromptNegativeListener(CyvaVoUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConfirm(ConfirmDialog dialog, int which) {
        dialog.dismiss();
        activity.retry();
    }
}
