/*
 * Handles an upload failure. It stops the loading timer, then either marks the failure as pending
 * while the back-confirm dialog is open, or shows an alert that offers exit or retry. The
 * protected constructor lets a subclass change only the title, and a subclass can override
 * setPending to record the pending state in its own way.
 */
package app.edit.mix;

import com.calvinia.cartoon.R;
import com.calvinia.cartoon.feature.zendara.ZendaRaUploadActivity;

import app.dialog.AlertDialog;

/**
 * 上传失败（4）：停止进度并提示退出或重试；返回确认框打开时只记下（isResultReady），
 * 关掉确认框后再提示（UploadResumeDialogListener）
 */
public class ConfirmExitRunnable implements Runnable {
    public final ZendaRaUploadActivity activity;
    /** The dialog's title. */
    public final int titleId;

    public ConfirmExitRunnable(ZendaRaUploadActivity activity) {
        this(activity, R.string.zendara_upload_failed);
    }

    protected ConfirmExitRunnable(ZendaRaUploadActivity activity, int titleId) {
        this.activity = activity;
        this.titleId = titleId;
    }

    /** Records whether this failure still waits to be shown once the back dialog closes. */
    protected void setPending(boolean pending) {
        activity.isResultReady = pending;
    }

    @Override
    public final void run() {
        if (activity.loadingTimer != null) {
            activity.loadingTimer.cancel();
        }
        // No second dialog is stacked while exitDialogShown is set; the pending flag lets the
        // failure be shown after that dialog closes.
        if (activity.exitDialogShown) {
            setPending(true);
            return;
        }
        // Cleared because this failure is being shown now.
        setPending(false);
        AlertDialog dialog = new AlertDialog(activity);
        dialog.setTitle(activity.getString(titleId));
        dialog.setMessage(activity.getString(R.string.zendara_network_tips));
        dialog.setPositiveButton(activity.getString(R.string.zendara_exit), new ExitDialogListener2(activity));
        dialog.setNegativeButton(activity.getString(R.string.zendara_retry), new UploadRetryDialogListener(activity));
        dialog.show();
    }
}
