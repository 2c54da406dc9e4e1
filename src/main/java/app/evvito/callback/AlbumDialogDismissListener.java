/*
 * Shared, stateless dialog listener that dismisses the dialog whichever button is pressed.
 * CelebsOpenRunnable uses it as the cancel action.
 */
package app.evvito.callback;

import app.dialog.ConfirmDialog4;

public final class AlbumDialogDismissListener implements ConfirmDialog4.InfoDialogListener {
    public static final AlbumDialogDismissListener instance = new AlbumDialogDismissListener();

    @Override
    public final void onClick(ConfirmDialog4 dialog, int which) {
        dialog.dismiss();
    }
}
