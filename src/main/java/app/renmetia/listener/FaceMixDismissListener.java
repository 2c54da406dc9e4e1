/*
 * A stateless shared instance that dismisses the dialog on confirm and does nothing with the which
 * value.
 */
package app.renmetia.listener;

import app.dialog.ConfirmDialog4;

public final class FaceMixDismissListener implements ConfirmDialog4.InfoDialogListener {
    public static final FaceMixDismissListener INSTANCE = new FaceMixDismissListener();

    @Override // app.dialog.ConfirmDialog4.InfoDialogListener
    public final void onConfirm(ConfirmDialog4 dialog, int which) {
        dialog.dismiss();
    }
}
