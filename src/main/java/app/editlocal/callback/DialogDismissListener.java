/*
 * Closes the confirm dialog it is attached to, whichever button was pressed; one shared instance
 * is enough because it keeps no state.
 */
package app.editlocal.callback;

import app.dialog.ConfirmDialog;

public final class DialogDismissListener implements ConfirmDialog.ConfirmDialogListener {
    public static final DialogDismissListener INSTANCE = new DialogDismissListener();

    @Override // app.main.common.dialog.ConfirmDialog.ConfirmDialogListener
    public final void onClick(ConfirmDialog confirmDialog, int which) {
        confirmDialog.dismiss();
    }
}
