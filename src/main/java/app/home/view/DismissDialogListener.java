/*
 * Shared stateless confirm handler whose only effect is to close the dialog that was clicked,
 * whatever the button.
 */
package app.home.view;

import app.dialog.ConfirmDialog;

public final class DismissDialogListener implements ConfirmDialog.ConfirmDialogListener {
    public static final DismissDialogListener INSTANCE = new DismissDialogListener();

    @Override
    public final void onClick(ConfirmDialog dialog, int which) {
        dialog.dismiss();
    }
}
