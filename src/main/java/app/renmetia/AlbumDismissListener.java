/*
 * Shared listener with no state. Confirming only closes the ConfirmDialog4 it was called from, and
 * every caller uses INSTANCE.
 */
package app.renmetia;

import app.dialog.ConfirmDialog4;

public final class AlbumDismissListener implements ConfirmDialog4.InfoDialogListener {

    public static final AlbumDismissListener INSTANCE = new AlbumDismissListener();

    @Override
    public final void onConfirm(ConfirmDialog4 dialog, int which) {
        dialog.dismiss();
    }
}
