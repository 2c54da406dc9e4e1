/*
 * Confirm-dialog listener that starts an upload: it dismisses the dialog, sets the upload task
 * state to 1, starts the progress bar with 0, 66 and 320, and then calls startUpload.
 */
package app.zendara.doubletemplate.callbacks;

import com.calvinia.cartoon.feature.zendara.doubletemplate.DoubleUploadActivity;

import app.dialog.ConfirmDialog;

public final class UploadStartListener2 implements ConfirmDialog.ConfirmDialogListener {

    public final DoubleUploadActivity activity;

    public UploadStartListener2(final DoubleUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final ConfirmDialog dialog, final int state) {
        dialog.dismiss();
        activity.uploadTask.taskState = 1;
        activity.startProgress(0, 66, 320);
        activity.startUpload();
    }
}
