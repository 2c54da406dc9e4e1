/*
 * Retry handler for a ConfirmDialog on the upload screen. It closes the dialog, puts the task back
 * into state 1, restarts the progress timer with the same arguments as ConfirmRetryListener and
 * calls nextStep.
 */
package app.personality;

import com.calvinia.cartoon.feature.personality.EditPersonalityUploadActivity;

import app.dialog.ConfirmDialog;

import java.util.Objects;

public final class RetryDialogListener implements ConfirmDialog.ConfirmDialogListener {
    public final EditPersonalityUploadActivity activity;

    public RetryDialogListener(EditPersonalityUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(ConfirmDialog dialog, int which) {
        /*
         * retry按钮点击事件
         * */
        Objects.requireNonNull(activity);
        dialog.dismiss();
        activity.task.taskState = 1;
        activity.startProgressTimer(0, 66, 320);
        activity.nextStep();
    }
}
