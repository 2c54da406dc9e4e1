/*
 * Stops the upload loading timer and asks the user whether to exit or retry. If the exit dialog is
 * already showing, it only sets pendingCancelDialog instead of opening a second dialog.
 */
package app.zendara.doubletemplate.callbacks;

import com.calvinia.cartoon.R;
import com.calvinia.cartoon.feature.zendara.doubletemplate.DoubleUploadActivity;

import app.dialog.AlertDialog;

/**
 * 双人模板-停止加载计时并弹出提示框
 */
public final class UploadCancelTask implements Runnable {

    public final DoubleUploadActivity activity;

    @Override
    public final void run() {
        // The timer is cancelled before the check, so it stops in both branches.
        activity.loadingTimer.cancel();
        if (activity.isExitDialogShown) {
            activity.pendingCancelDialog = true;
            return;
        }
        AlertDialog dialog = new AlertDialog(activity);
        dialog.setTitle(activity.getString(R.string.upload_exit_title));
        dialog.setMessage(activity.getString(R.string.upload_exit));
        // Exit is the positive button and retry the negative, each handled by a listener bound to
        // the same activity.
        dialog.setPositiveButton(activity.getString(R.string.dlg_exit), new CancelDialogPositiveListener(activity));
        dialog.setNegativeButton(activity.getString(R.string.dlg_retry), new CancelDialogNegativeListener(activity));
        dialog.show();
    }

    public UploadCancelTask(DoubleUploadActivity activity) {
        this.activity = activity;
    }
}
