/*
 * Stateless singleton listener that dismisses its ConfirmDialog4, ignoring which button was
 * pressed.
 */
package app.zendara.doubletemplate.callbacks;

import app.dialog.ConfirmDialog4;

public final class DismissDialogListener2 implements ConfirmDialog4.InfoDialogListener {
    public static final DismissDialogListener2 INSTANCE = new DismissDialogListener2();

    @Override
    public final void onDialogClick(ConfirmDialog4 dialog, int which) {
        dialog.dismiss();
    }
}
