/*
 * Retry listener for the double-upload confirm dialog. It dismisses the dialog, sets the server
 * task state back to 1, restarts the progress display with postProgress(0, 66, 320) and resumes
 * the task.
 */
package app.privivia;

import com.calvinia.cartoon.feature.privivia.DoubleAnimateUploadActivity;
import app.dialog.ConfirmDialog;

public final class RetryConfirmListener implements ConfirmDialog.ConfirmDialogListener {
    public final DoubleAnimateUploadActivity activity;

    @Override
    public final void onClick(ConfirmDialog dialog, int toggle_is_checked) {
        dialog.dismiss();
        // The state is changed before resumeTask, so the resumed task starts from state 1.
        activity.serverTask.taskState = 1;
        activity.postProgress(0, 66, 320);
        activity.resumeTask();
    }

    public RetryConfirmListener(DoubleAnimateUploadActivity activity) {
        this.activity = activity;
    }
}
