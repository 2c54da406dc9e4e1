package app.zendara.doubletemplate.callbacks;

import com.calvinia.cartoon.feature.zendara.doubletemplate.DoubleUploadActivity;

import app.dialog.ConfirmDialog;

/**
 * 双人模板-点击继续上传按钮
 */
public final class UploadStartListener implements ConfirmDialog.ConfirmDialogListener {

    public final DoubleUploadActivity activity;

    /**
     * Resets the task state to 1 and restarts the progress display before retryTask, so the retry
     * begins fresh.
     */
    @Override
    public final void onClick(ConfirmDialog confirmDialog, int which) {
        DoubleUploadActivity uploadActivity = this.activity;
        confirmDialog.dismiss();
        uploadActivity.serverTask.taskState = 1;
        uploadActivity.postProgress(0, 66, 320);
        uploadActivity.retryTask();
    }

    public UploadStartListener(DoubleUploadActivity activity) {
        this.activity = activity;
    }
}
