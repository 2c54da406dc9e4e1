/*
 * Shared, stateless ConfirmDialog3 listener that dismisses the dialog for any button index it
 * receives.
 */
package app.album.listener;

import app.dialog.ConfirmDialog3;

public final class DismissDialogListener implements ConfirmDialog3.DialogClickListener {
    public static final DismissDialogListener instance = new DismissDialogListener();

    @Override
    public final void onClick(ConfirmDialog3 dialog, int which) {
        dialog.dismiss();
    }
}
