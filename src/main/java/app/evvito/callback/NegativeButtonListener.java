/*
 * Negative-button handler for the upload screen's exit dialog: it closes the dialog, clears the
 * shown flag and replays at most one deferred state as an onTaskFailed code.
 */
package app.evvito.callback;

import com.calvinia.cartoon.feature.evvito.EvviToUploadActivity;

import app.dialog.ConfirmDialog;

public final class NegativeButtonListener implements ConfirmDialog.ConfirmDialogListener {

    public final EvviToUploadActivity activity;

    public NegativeButtonListener(EvviToUploadActivity evviToUploadActivity) {
        this.activity = evviToUploadActivity;
    }

    @Override
    public final void onConfirm(ConfirmDialog confirmDialog, int which) {
        confirmDialog.dismiss();
        this.activity.exitDialogShown = false;
        // Apply a state change that arrived while the dialog was open.
        if (this.activity.isPaused) {
            this.activity.onTaskFailed(4);
        } else if (this.activity.pendingFailure) {
            this.activity.onTaskFailed(5);
        } else if (this.activity.isCanceled) {
            this.activity.onTaskFailed(9);
        }
    }
}
