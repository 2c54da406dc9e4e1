/*
 * A single stateless ConfirmDialog3 click handler that closes the dialog whatever button index is
 * passed.
 */
package app.album.listener;

import app.dialog.ConfirmDialog3;

public final class DismissDialogListener2 implements ConfirmDialog3.DialogClickListener {
    /**
     * One shared instance is enough because the class holds no state.
     */
    public static final DismissDialogListener2 INSTANCE = new DismissDialogListener2();

    @Override
    public final void onClick(ConfirmDialog3 confirmDialog, int which) {
        confirmDialog.dismiss();
    }
}
