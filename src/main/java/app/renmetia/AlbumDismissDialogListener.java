/*
 * Click handler for ConfirmDialog4 that only dismisses the dialog, shared as one stateless
 * instance.
 */
package app.renmetia;

import app.dialog.ConfirmDialog4;

public final class AlbumDismissDialogListener implements ConfirmDialog4.InfoDialogListener {
    public static final AlbumDismissDialogListener INSTANCE = new AlbumDismissDialogListener();

    @Override
    public final void onClick(ConfirmDialog4 dialog, int which) {
        dialog.dismiss();
    }
}
