package app.edit.mix;

import com.calvinia.cartoon.R;
import com.calvinia.cartoon.feature.zendara.ZendaRaUploadActivity;

import app.dialog.AlertDialog;

/**
 * 上传失败（4）：停止进度并提示退出或重试；返回确认框打开时只记下（isResultReady），
 * 关掉确认框后再提示（UploadResumeDialogListener）
 */
public final class ConfirmExitRunnable implements Runnable {
    public final ZendaRaUploadActivity activity;

    public ConfirmExitRunnable(ZendaRaUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (activity.loadingTimer != null) {
            activity.loadingTimer.cancel();
        }
        if (activity.exitDialogShown) {
            activity.isResultReady = true;
            return;
        }
        activity.isResultReady = false;
        AlertDialog dialog = new AlertDialog(activity);
        dialog.setTitle(activity.getString(R.string.zendara_upload_failed));
        dialog.setMessage(activity.getString(R.string.zendara_network_tips));
        dialog.setPositiveButton(activity.getString(R.string.zendara_exit), new ExitDialogListener2(activity));
        dialog.setNegativeButton(activity.getString(R.string.zendara_retry), new UploadRetryDialogListener(activity));
        dialog.show();
    }
}
