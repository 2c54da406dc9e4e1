/*
 * Retry handler for the upload prompt: it dismisses the dialog, resets the server task state to 1,
 * posts a progress update and starts the task again.
 */
package app.edit.mix;

import com.calvinia.cartoon.feature.zendara.ZendaRaUploadActivity;

import app.dialog.ConfirmDialog;

public final class UploadRestartDialogListener implements ConfirmDialog.ConfirmDialogListener {

    public final ZendaRaUploadActivity activity;

    public UploadRestartDialogListener(ZendaRaUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDialogConfirm(ConfirmDialog dialog, int shouldPerformRollback) {
        dialog.dismiss();

        // 用户选择重新尝试上传
        activity.serverTask.taskState = 1;
        activity.postProgress(0, 66, 320);
        // The restart runs last, after the state has been reset to 1.
        activity.startTaskOrFallback();
    }
}
