/*
 * Shared stateless listener that closes a ConfirmDialog4 on any click, whatever button index it
 * receives.
 */
package app.zendara.doubletemplate.callbacks;

import app.dialog.ConfirmDialog4;

public final class DismissAlbumDialogListener implements ConfirmDialog4.InfoDialogListener {
    public static final DismissAlbumDialogListener INSTANCE = new DismissAlbumDialogListener();

    @Override
    public final void onDialogClick(ConfirmDialog4 dialog, int which) {
        dialog.dismiss();
    }
}
