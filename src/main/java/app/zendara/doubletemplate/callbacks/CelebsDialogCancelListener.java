/*
 * Cancel button of the dialog shown when a celebrity original download fails; it only dismisses
 * that dialog.
 */
package app.zendara.doubletemplate.callbacks;

import app.dialog.ConfirmDialog4;

/**
 * 名人原图下载失败对话框的取消：只关掉对话框（无状态，共用一个实例）
 */
public final class CelebsDialogCancelListener implements ConfirmDialog4.InfoDialogListener {
    /**
     * The listener keeps no state, so this single shared instance serves every dialog.
     */
    public static final CelebsDialogCancelListener instance = new CelebsDialogCancelListener();

    @Override
    public final void onClick(ConfirmDialog4 dialog, int which) {
        dialog.dismiss();
    }
}
