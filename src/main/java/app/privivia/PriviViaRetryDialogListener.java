/*
 * Restarts the upload flow after a failure. It dismisses the dialog, resets the server task to
 * state 1, posts progress values 0, 66 and 320, and advances the task from there.
 */
package app.privivia;

import com.calvinia.cartoon.feature.privivia.PriviViaUploadActivity;

import app.dialog.ConfirmDialog;

/**
 * 重试
 */
public final class PriviViaRetryDialogListener implements ConfirmDialog.ConfirmDialogListener {
    public final PriviViaUploadActivity activity;

    public PriviViaRetryDialogListener(PriviViaUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDialogClick(ConfirmDialog dialog, int which) {
        dialog.dismiss();
        // The state is reset before advanceTaskState, so the advance starts again from state 1
        // whatever step had failed.
        activity.serverTask.taskState = 1;
        activity.postProgress(0, 66, 320);
        activity.advanceTaskState();
    }
}
