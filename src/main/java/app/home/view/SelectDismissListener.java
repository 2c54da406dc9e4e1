/*
 * Single shared, stateless confirm-dialog listener. On click it dismisses the dialog and ignores
 * the button number.
 */
package app.home.view;

import app.dialog.ConfirmDialog;

public final class SelectDismissListener extends Object implements ConfirmDialog.ConfirmDialogListener {
    public static final SelectDismissListener instance;

    static {
        instance = new SelectDismissListener();
    }

    @Override
    public final void onClick(final ConfirmDialog d, final int n) {
        d.dismiss();
    }
}
