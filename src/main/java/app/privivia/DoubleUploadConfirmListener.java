/*
 * Follows the same steps as DoubleAnimateDismissListener for any button: dismiss, set taskState to
 * 1, post progress with 0, 66, 320, then resumeTask.
 */
package app.privivia;

import com.calvinia.cartoon.feature.privivia.DoubleAnimateUploadActivity;

import app.dialog.ConfirmDialog;

public final class DoubleUploadConfirmListener implements ConfirmDialog.ConfirmDialogListener {
    public final DoubleAnimateUploadActivity activity;

    public DoubleUploadConfirmListener(DoubleAnimateUploadActivity doubleAnimateUploadActivity) {
        this.activity = doubleAnimateUploadActivity;
    }

    @Override // app.dialog.ConfirmDialog.ConfirmDialogListener
    public final void onDialogButton(ConfirmDialog confirmDialog, int which) {
        confirmDialog.dismiss();
        // The state change comes before postProgress and resumeTask, so both run with it already
        // in place.
        activity.serverTask.taskState = 1;
        activity.postProgress(0, 66, 320);
        activity.resumeTask();
    }
}
