/*
 * Exit button handler for the upload cancel prompt: confirming first dismisses the dialog and then
 * finishes the upload activity.
 */
package app.edit.mix;

import com.calvinia.cartoon.feature.zendara.ZendaRaUploadActivity;

import app.dialog.ConfirmDialog;

public final class ExitDialogListener2 implements ConfirmDialog.ConfirmDialogListener {

    public final ZendaRaUploadActivity activity;

    public ExitDialogListener2(ZendaRaUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDialogConfirm(ConfirmDialog dialog, int shouldPerformRollback) {
        // The dialog is closed before the activity goes away.
        dialog.dismiss();

        // 用户确认退出
        activity.finish();
    }
}
