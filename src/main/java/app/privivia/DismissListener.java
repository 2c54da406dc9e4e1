/*
 * Confirm-dialog listener that only closes the dialog, whatever button was pressed.
 */
package app.privivia;

import app.dialog.ConfirmDialog;

public final class DismissListener implements ConfirmDialog.ConfirmDialogListener {
    /**
     * It holds no state, so this single shared instance can serve any number of dialogs.
     */
    public static final DismissListener INSTANCE = new DismissListener();

    @Override // app.dialog.ConfirmDialog.ConfirmDialogListener
    public final void onDialogButton(ConfirmDialog confirmDialog, int which) {
        confirmDialog.dismiss();
    }
}
