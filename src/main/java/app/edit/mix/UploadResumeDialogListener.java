/*
 * Closes a dialog, clears exitDialogShown, and then reports at most one outcome that became
 * pending while the dialog was up, in priority order: result ready, finishing, then ad shown.
 */
package app.edit.mix;

import com.calvinia.cartoon.feature.zendara.ZendaRaUploadActivity;

import app.dialog.ConfirmDialog;

public final class UploadResumeDialogListener implements ConfirmDialog.ConfirmDialogListener {

    public final ZendaRaUploadActivity activity;

    public UploadResumeDialogListener(ZendaRaUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDialogConfirm(ConfirmDialog dialog, int shouldPerformRollback) {
        dialog.dismiss();
        // The flag is cleared before any outcome is reported.
        activity.exitDialogShown = false;

        // 对话框关闭后处理期间挂起的状态
        if (activity.isResultReady) {
            activity.onTaskFailed(4);
        } else if (activity.isFinishingFlag) {
            activity.onTaskFailed(5);
        } else if (activity.hasShownAd) {
            activity.onTaskFailed(9);
        }
    }
}
