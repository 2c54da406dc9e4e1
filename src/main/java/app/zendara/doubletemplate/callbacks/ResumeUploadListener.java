/*
 * Closes the exit dialog on the upload screen so the task can go on, replaying at most one error
 * that was held back while the dialog was shown.
 */
package app.zendara.doubletemplate.callbacks;

import com.calvinia.cartoon.feature.zendara.doubletemplate.DoubleUploadActivity;

import app.dialog.ConfirmDialog;

public final class ResumeUploadListener implements ConfirmDialog.ConfirmDialogListener {
    public final DoubleUploadActivity activity;

    public ResumeUploadListener(DoubleUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDialogClick(ConfirmDialog dialog, int which) {
        dialog.dismiss();
        activity.isExitDialogShown = false;
        // replay the state that arrived while the dialog was shown
        if (activity.pendingFailDialog) {
            activity.onTaskError(4);
        } else if (activity.pendingFailure) {
            activity.onTaskError(5);
        } else if (activity.pendingCancelDialog) {
            activity.onTaskError(9);
        }
    }
}
