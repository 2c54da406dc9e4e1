/*
 * Shared, stateless ConfirmDialog4 listener that only dismisses the dialog, whichever button index
 * it receives.
 */
package app.album.listener;

import app.dialog.ConfirmDialog4;

public final class CancelDismissListener implements ConfirmDialog4.InfoDialogListener {
    public static final CancelDismissListener instance = new CancelDismissListener();

    @Override
    public final void onClick(ConfirmDialog4 dialog, int which) {
        dialog.dismiss();
    }
}
