/*
 * Retry handler for the upload failure dialog, also reused through a subclass: it dismisses the
 * dialog, resets the server task state to 1, reports progress and restarts the task.
 */
package app.zendara.doubletemplate.callbacks;

import com.calvinia.cartoon.feature.zendara.doubletemplate.DoubleUploadActivity;

import app.dialog.ConfirmDialog;

/**
 * 双人模板-上传失败提示框的重试按钮：从上传重新开始
 */
public class FailDialogNegativeListener implements ConfirmDialog.ConfirmDialogListener {
    public final DoubleUploadActivity activity;

    public FailDialogNegativeListener(DoubleUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(ConfirmDialog dialog, int which) {
        dialog.dismiss();
        activity.serverTask.taskState = 1;
        activity.postProgress(0, 66, 320);
        activity.retryTask();
    }
}
