/*
 * Confirm handler that dismisses the dialog and sets the upload task's state to 1. It then starts
 * the progress display with 0, 66 and 320 and advances the task, in that order.
 */
package app.renmetia;

import com.calvinia.cartoon.feature.renmetia.RenmeTiaUploadActivity;

import app.dialog.ConfirmDialog;

import java.util.Objects;

public final class UploadDialogConfirmListener implements ConfirmDialog.ConfirmDialogListener {
    public final RenmeTiaUploadActivity activity;

    public UploadDialogConfirmListener(RenmeTiaUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(ConfirmDialog dialog, int which) {
        Objects.requireNonNull(activity);
        dialog.dismiss();
        activity.task.taskState = 1;
        activity.updateProgress(0, 66, 320);
        activity.advanceTask();
    }
}
