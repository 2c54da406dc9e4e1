/*
 * A single stateless TipDialog click handler that dismisses the dialog whichever button was
 * pressed.
 */
package app.album.listener;

import app.dialog.TipDialog;

public final class PhotoCountDialogListener implements TipDialog.DialogClickListener {
    public static final PhotoCountDialogListener INSTANCE = new PhotoCountDialogListener();

    @Override
    public final void onClick(TipDialog dialog, int which) {
        dialog.dismiss();
    }
}
