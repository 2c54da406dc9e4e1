/*
 * Confirm handler for a ConfirmDialog on the upload screen. It dismisses the dialog, puts the task
 * back into state 1, restarts the progress timer from 0 and then calls nextStep.
 */
package app.personality;

import com.calvinia.cartoon.feature.personality.EditPersonalityUploadActivity;

import app.dialog.ConfirmDialog;

import java.util.Objects;

public final class ConfirmRetryListener implements ConfirmDialog.ConfirmDialogListener {
    public final EditPersonalityUploadActivity activity;

    public ConfirmRetryListener(EditPersonalityUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(ConfirmDialog dialog, int which) {
        Objects.requireNonNull(activity);
        dialog.dismiss();
        activity.task.taskState = 1;
        activity.startProgressTimer(0, 66, 320);
        activity.nextStep();
    }
}
