/*
 * Handles the retry button of the download-failure dialog: logs a stats event, closes the dialog
 * and asks the activity to download again.
 */
package app.editlocal.callback;

import com.calvinia.cartoon.feature.editlocal.EditLocalUploadActivity;

import app.dialog.ConfirmDialog;
import app.manager.StatsLogger;

/**
 * 下载失败对话框的“再试一次”：关掉对话框并重新下载
 */
public final class RetryDownloadListener implements ConfirmDialog.ConfirmDialogListener {
    public final EditLocalUploadActivity activity;

    public RetryDownloadListener(EditLocalUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(ConfirmDialog confirmDialog, int which) {
        StatsLogger.logEvent("本地模板编辑页_下载失败_再次尝试", "1.0");
        confirmDialog.dismiss();
        activity.retry();
    }
}
