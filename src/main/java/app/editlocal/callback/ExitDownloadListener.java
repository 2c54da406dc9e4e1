/*
 * Handles the exit button of the download-failure dialog: logs a stats event, closes the dialog
 * and finishes the upload activity.
 */
package app.editlocal.callback;

import com.calvinia.cartoon.feature.editlocal.EditLocalUploadActivity;

import app.dialog.ConfirmDialog;
import app.manager.StatsLogger;

/**
 * 下载失败对话框的“退出”：关掉对话框并结束上传页
 */
public final class ExitDownloadListener implements ConfirmDialog.ConfirmDialogListener {
    public final EditLocalUploadActivity activity;

    public ExitDownloadListener(EditLocalUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(ConfirmDialog confirmDialog, int which) {
        StatsLogger.logEvent("本地模板编辑页_下载失败_退出", "1.0");
        confirmDialog.dismiss();
        activity.finish();
    }
}
