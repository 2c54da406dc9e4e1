/*
 * Retry button handler that dismisses the dialog, puts the server task back to state 1, posts
 * progress and calls startTaskOrFallback.
 */
package app.edit.mix;

import com.calvinia.cartoon.feature.zendara.ZendaRaUploadActivity;

import app.dialog.ConfirmDialog;

public final class UploadRetryDialogListener implements ConfirmDialog.ConfirmDialogListener {

    public final ZendaRaUploadActivity activity;

    public UploadRetryDialogListener(ZendaRaUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDialogConfirm(ConfirmDialog dialog, int shouldPerformRollback) {
        dialog.dismiss();

        // 用户选择重新尝试上传
        activity.serverTask.taskState = 1;
        activity.postProgress(0, 66, 320);
        // The start comes after the reset, so it begins from state 1.
        activity.startTaskOrFallback();
    }
}
