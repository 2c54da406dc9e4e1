package app.renmetia;

import com.calvinia.cartoon.feature.renmetia.RenmeTiaUploadActivity;

import app.dialog.ConfirmDialog;

/**
 * Retry button of the upload error dialog: runs the task again from the upload (state 1).
 */
public final class UploadErrorRetryListener implements ConfirmDialog.ConfirmDialogListener {
    public final RenmeTiaUploadActivity activity;

    public UploadErrorRetryListener(RenmeTiaUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(ConfirmDialog dialog, int which) {
        dialog.dismiss();
        activity.task.taskState = 1;
        activity.updateProgress(0, 66, 320);
        activity.advanceTask();
    }
}
