/*
 * Exit handler for the upload failure dialog: it dismisses the dialog before finishing the upload
 * activity, so no dialog stays attached to a closing page.
 */
package app.zendara.doubletemplate.callbacks;

import com.calvinia.cartoon.feature.zendara.doubletemplate.DoubleUploadActivity;

import app.dialog.ConfirmDialog;

/**
 * 双人模板-上传失败提示框的退出按钮：关闭提示框和上传页
 */
public final class FailDialogPositiveListener implements ConfirmDialog.ConfirmDialogListener {
    public final DoubleUploadActivity activity;

    public FailDialogPositiveListener(DoubleUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(ConfirmDialog dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }
}
