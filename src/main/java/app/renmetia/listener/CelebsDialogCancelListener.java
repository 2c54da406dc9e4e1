package app.renmetia.listener;

import app.dialog.ConfirmDialog4;

/**
 * Cancel button of the celebs download failure dialog: only closes it.
 */
public final class CelebsDialogCancelListener implements ConfirmDialog4.InfoDialogListener {
    public static final CelebsDialogCancelListener INSTANCE = new CelebsDialogCancelListener();

    @Override
    public final void onConfirm(ConfirmDialog4 dialog, int which) {
        dialog.dismiss();
    }
}
