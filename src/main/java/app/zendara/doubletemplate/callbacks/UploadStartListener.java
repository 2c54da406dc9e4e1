/*
 * Continue-upload handler: it dismisses the dialog, sets the server task state to 1, restarts the
 * progress with postProgress(0, 66, 320) and then retries the task.
 */
package app.zendara.doubletemplate.callbacks;

import com.calvinia.cartoon.feature.zendara.doubletemplate.DoubleUploadActivity;

import app.dialog.ConfirmDialog;

/**
 * 双人模板-点击继续上传按钮
 */
public final class UploadStartListener implements ConfirmDialog.ConfirmDialogListener {

    public final DoubleUploadActivity activity;

    @Override
    public final void onClick(ConfirmDialog confirmDialog, int which) {
        confirmDialog.dismiss();
        activity.serverTask.taskState = 1;
        activity.postProgress(0, 66, 320);
        activity.retryTask();
    }

    public UploadStartListener(DoubleUploadActivity activity) {
        this.activity = activity;
    }
}
