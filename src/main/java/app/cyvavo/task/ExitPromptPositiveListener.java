/*
 * Positive button of the upload screen's exit prompt; it adds no logic of its own and forwards the
 * dialog and button code to a new ExitConfirmListener built for the same activity.
 */
package app.cyvavo.task;

import com.calvinia.cartoon.feature.cyvavo.CyvaVoUploadActivity;

import app.dialog.ConfirmDialog;

/**
 * Exit prompt, positive button (exit): leaves the upload screen.
 */
public final class ExitPromptPositiveListener implements ConfirmDialog.ConfirmDialogListener {
    public final CyvaVoUploadActivity activity;

    public ExitPromptPositiveListener(CyvaVoUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConfirm(ConfirmDialog dialog, int which) {
        new ExitConfirmListener(activity).onConfirm(dialog, which);
    }
}
