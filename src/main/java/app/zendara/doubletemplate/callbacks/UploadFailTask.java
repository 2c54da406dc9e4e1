/*
 * Stops the upload loading timer and shows an upload-failed dialog that offers exit or retry. If
 * the exit dialog is already showing, it only sets pendingFailDialog instead of opening a second
 * dialog.
 */
package app.zendara.doubletemplate.callbacks;

import com.calvinia.cartoon.R;
import com.calvinia.cartoon.feature.zendara.doubletemplate.DoubleUploadActivity;

import app.dialog.AlertDialog;

/**
 * 双人模板-停止加载计时并弹出提示框
 */
public final class UploadFailTask implements Runnable {

    public final DoubleUploadActivity activity;

    @Override
    public final void run() {
        // The timer is cancelled before the check, so it stops in both branches.
        activity.loadingTimer.cancel();
        if (activity.isExitDialogShown) {
            activity.pendingFailDialog = true;
            return;
        }
        AlertDialog dialog = new AlertDialog(activity);
        dialog.setTitle(activity.getString(R.string.upload_failed_title));
        dialog.setMessage(activity.getString(R.string.upload_failed_message));
        // Exit is the positive button and retry the negative, each handled by a listener bound to
        // the same activity.
        dialog.setPositiveButton(activity.getString(R.string.dlg_exit), new FailDialogPositiveListener(activity));
        dialog.setNegativeButton(activity.getString(R.string.dlg_retry), new FailDialogNegativeListener(activity));
        dialog.show();
    }

    public UploadFailTask(DoubleUploadActivity activity) {
        this.activity = activity;
    }
}
