/*
 * Retry listener: closes the dialog, puts the server task back to state 1, restarts the progress
 * animation from zero and starts the server task again.
 */
package app.zendara.doubletemplate.callbacks;

import com.calvinia.cartoon.feature.zendara.doubletemplate.DoubleUploadActivity;

import app.dialog.ConfirmDialog;

public final class RetryUploadListener implements ConfirmDialog.ConfirmDialogListener {
    public final DoubleUploadActivity activity;

    public RetryUploadListener(DoubleUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDialogClick(ConfirmDialog dialog, int which) {
        dialog.dismiss();
        activity.serverTask.taskState = 1;
        activity.postProgress(0, 66, 320);
        activity.startServerTask();
    }
}
