/*
 * Exit button of the back-confirm dialog: one click dismisses the dialog and then finishes the
 * upload activity.
 */
package app.edit.mix;

import com.calvinia.cartoon.feature.zendara.ZendaRaUploadActivity;

import app.dialog.ConfirmDialog;

/**
 * 返回确认框的退出按钮：关闭确认框和上传页
 */
public final class ExitDialogListener implements ConfirmDialog.ConfirmDialogListener {
    public final ZendaRaUploadActivity activity;

    public ExitDialogListener(ZendaRaUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(ConfirmDialog dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }
}
