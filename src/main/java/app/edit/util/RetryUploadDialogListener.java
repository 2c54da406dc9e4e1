/*
 * Retry handler for the upload confirm dialog. It closes the dialog, sets the upload task's state
 * back to 1, resets the step progress with the given arguments and calls startUpload again.
 */
package app.edit.util;

import com.calvinia.cartoon.feature.editserve.EditServerUploadActivity;

import app.dialog.ConfirmDialog;

public final class RetryUploadDialogListener implements ConfirmDialog.ConfirmDialogListener {
    public final EditServerUploadActivity activity;

    public RetryUploadDialogListener(EditServerUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConfirm(ConfirmDialog dialog, int indexInList) {
        EditServerUploadActivity target = activity;
        dialog.dismiss();
        target.uploadTask.taskState = 1;
        target.setStepProgress(0, 66, 320);
        target.startUpload();
    }
}
