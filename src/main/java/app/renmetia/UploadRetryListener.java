/*
 * Retry handler for the upload screen. It closes the dialog and sets the task state back to 1.
 * Then it starts animateProgress with 0, 66 and 320 and calls advanceTask.
 */
package app.renmetia;

import app.dialog.ConfirmDialog;
import com.calvinia.cartoon.feature.renmetia.RenmeTiaUploadActivity;

import java.util.Objects;

public final class UploadRetryListener implements ConfirmDialog.ConfirmDialogListener {
    public final RenmeTiaUploadActivity activity;

    public UploadRetryListener(RenmeTiaUploadActivity renmeTiaUploadActivity) {
        this.activity = renmeTiaUploadActivity;
    }

    @Override // app.dialog.ConfirmDialog.ConfirmDialogListener
    public final void onClick(ConfirmDialog dialog, int which) {
        Objects.requireNonNull(activity);
        dialog.dismiss();
        // Set before advanceTask, so any read of task.taskState in that call sees 1.
        activity.task.taskState = 1;
        activity.animateProgress(0, 66, 320);
        activity.advanceTask();
    }
}
