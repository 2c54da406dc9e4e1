/*
 * Shared, stateless click handler that only dismisses the ConfirmDialog3; CameraPermissionListener
 * uses it for the cancel button of its denial dialog.
 */
package app.zendara.doubletemplate.callbacks;

import app.dialog.ConfirmDialog3;

/**
 * 双人模板-权限拒绝回调
 */
public final class DialogDismissListener implements ConfirmDialog3.DialogClickListener {
    public static final DialogDismissListener INSTANCE = new DialogDismissListener();

    @Override
    public final void onClick(ConfirmDialog3 dialog, int which) {
        dialog.dismiss();
    }
}
