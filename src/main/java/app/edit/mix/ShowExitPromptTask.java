/*
 * Interrupts the upload screen by stopping its loading timer and then asking the user what to do.
 * If an exit dialog is already showing, it only records that the activity should finish. Otherwise
 * it shows a prompt whose exit button closes the activity and whose retry button restarts the
 * upload.
 */
package app.edit.mix;

import com.calvinia.cartoon.R;
import com.calvinia.cartoon.feature.zendara.ZendaRaUploadActivity;

import app.dialog.AlertDialog;

public final class ShowExitPromptTask implements Runnable {
    public final ZendaRaUploadActivity activity;

    public ShowExitPromptTask(ZendaRaUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // 停止计时器
        activity.loadingTimer.cancel();

        // This avoids stacking a second dialog; UploadResumeDialogListener reads isFinishingFlag
        // later, when the shown dialog is dismissed.
        if (activity.exitDialogShown) {
            // 已有对话框在显示，只记录状态
            activity.isFinishingFlag = true;
        } else {
            // 构建并显示对话框
            AlertDialog dialog = new AlertDialog(activity);
            dialog.setTitle(activity.getString(R.string.dialog_title));
            dialog.setMessage(activity.getString(R.string.cancel_upload_progress));
            dialog.setPositiveButton(activity.getString(R.string.dlg_exit), new ExitDialogListener2(activity));
            dialog.setNegativeButton(activity.getString(R.string.dlg_retry), new UploadRestartDialogListener(activity));
            dialog.show();
        }
    }
}
