package app.zendara.doubletemplate.callbacks;

import com.calvinia.cartoon.feature.zendara.doubletemplate.DoubleUploadActivity;

import app.dialog.AlertDialog;

/**
 * 双人模板-停止加载计时并弹出提示框
 */
public final class UploadCancelTask implements Runnable {

    public final DoubleUploadActivity activity;

    /**
     * The loading timer is always cancelled. While the exit dialog is up, the dialog is deferred
     * through pendingCancelDialog instead of opening over it.
     */
    @Override
    public final void run() {
        DoubleUploadActivity uploadActivity = this.activity;
        uploadActivity.loadingTimer.cancel();
        if (uploadActivity.isExitDialogShown) {
            uploadActivity.pendingCancelDialog = true;
            return;
        }
        AlertDialog dialog = new AlertDialog(uploadActivity);
        dialog.setTitle(uploadActivity.getString(2131689947));
        dialog.setMessage(uploadActivity.getString(2131689769));
        dialog.setPositiveButton(uploadActivity.getString(2131689755), new CancelDialogPositiveListener(uploadActivity));
        dialog.setNegativeButton(uploadActivity.getString(2131690040), new CancelDialogNegativeListener(uploadActivity));
        dialog.show();
    }

    public UploadCancelTask(DoubleUploadActivity activity) {
        this.activity = activity;
    }
}
