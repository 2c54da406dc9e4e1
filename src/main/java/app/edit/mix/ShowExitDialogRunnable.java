/*
 * Supplies the download-failed string to ConfirmExitRunnable and keeps that base class's pending
 * flag in the activity's hasShownAd field, so the pending state lives on the activity.
 */
package app.edit.mix;

import com.calvinia.cartoon.R;
import com.calvinia.cartoon.feature.zendara.ZendaRaUploadActivity;

/**
 * 结果下载失败（9）：停止进度并提示退出或重试；返回确认框打开时只记下（hasShownAd），
 * 关掉确认框后再提示（UploadResumeDialogListener）
 */
public final class ShowExitDialogRunnable extends ConfirmExitRunnable {

    public ShowExitDialogRunnable(ZendaRaUploadActivity activity) {
        super(activity, R.string.zendara_download_failed);
    }

    @Override
    protected void setPending(boolean pending) {
        activity.hasShownAd = pending;
    }
}
