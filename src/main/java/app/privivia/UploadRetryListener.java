/*
 * Restarts the upload task from state 1. It dismisses the dialog, resets the progress display and
 * advances the task.
 */
package app.privivia;

import com.calvinia.cartoon.feature.privivia.PriviViaUploadActivity;

import app.dialog.ConfirmDialog;

import java.util.Objects;

public final class UploadRetryListener implements ConfirmDialog.ConfirmDialogListener {
    public final PriviViaUploadActivity activity;

    @Override
    public final void onDialogButton(ConfirmDialog confirmDialog, int index) {
        Objects.requireNonNull(activity);
        confirmDialog.dismiss();
        // The state is set before advanceTaskState, so the advance starts from 1.
        activity.serverTask.taskState = 1;
        activity.postProgress(0, 66, 320);
        activity.advanceTaskState();
    }

    public UploadRetryListener(PriviViaUploadActivity priviViaUploadActivity) {
        this.activity = priviViaUploadActivity;
    }
}
