/*
 * Retry handler for a confirm dialog on the upload screen: it closes the dialog, sets the server
 * task state to 1, animates progress and dispatches the task state again.
 */
package app.evvito.callback;

import com.calvinia.cartoon.feature.evvito.EvviToUploadActivity;

import app.dialog.ConfirmDialog;

public final class UploadRetryListener implements ConfirmDialog.ConfirmDialogListener {

    public final EvviToUploadActivity activity;

    public UploadRetryListener(EvviToUploadActivity evviToUploadActivity) {
        this.activity = evviToUploadActivity;
    }

    @Override
    public final void onConfirm(ConfirmDialog confirmDialog, int which) {
        confirmDialog.dismiss();
        this.activity.serverTask.taskState = 1;
        this.activity.animateProgress(0, 66, 320);
        // The state is set before this call, so dispatchTaskState reads the new value.
        this.activity.dispatchTaskState();
    }
}
