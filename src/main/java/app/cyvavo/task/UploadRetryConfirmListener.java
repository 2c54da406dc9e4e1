/*
 * On confirm, dismisses the dialog and puts the task back to state 1. It then restarts the
 * progress display with showProgress(0, 66, 320) and calls refreshTask to act on the reset state.
 */
package app.cyvavo.task;

import com.calvinia.cartoon.feature.cyvavo.CyvaVoUploadActivity;

import app.dialog.ConfirmDialog;

public final class UploadRetryConfirmListener implements ConfirmDialog.ConfirmDialogListener {

    public final CyvaVoUploadActivity activity;

    public UploadRetryConfirmListener(CyvaVoUploadActivity activity) { this.activity = activity; }

    @Override
    public final void onConfirm(ConfirmDialog dialog, int which) {
        dialog.dismiss();
        activity.task.taskState = 1;
        activity.showProgress(0, 66, 320);
        activity.refreshTask();
    }
}
