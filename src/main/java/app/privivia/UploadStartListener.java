/*
 * Confirm-dialog listener for PriviViaUploadActivity. Any button closes the dialog, sets the
 * server task to state 1, posts progress with 0, 66, 320 and then calls advanceTaskState.
 */
package app.privivia;

import com.calvinia.cartoon.feature.privivia.PriviViaUploadActivity;

import app.dialog.ConfirmDialog;

public final class UploadStartListener implements ConfirmDialog.ConfirmDialogListener {
    public final PriviViaUploadActivity activity;

    public UploadStartListener(PriviViaUploadActivity priviViaUploadActivity) {
        this.activity = priviViaUploadActivity;
    }

    @Override // app.dialog.ConfirmDialog.ConfirmDialogListener
    public final void onDialogButton(ConfirmDialog confirmDialog, int which) {
        confirmDialog.dismiss();
        // The state is set before advanceTaskState runs, so that call starts from state 1.
        activity.serverTask.taskState = 1;
        activity.postProgress(0, 66, 320);
        activity.advanceTaskState();
    }
}
