/*
 * Shared handler for ConfirmDialog3 clicks that closes the dialog and does nothing else; the
 * button index is ignored, so any button just dismisses.
 */
package app.evvito.callback;

import com.calvinia.cartoon.feature.evvito.EvviToAlbumActivity;

import app.dialog.ConfirmDialog3;

public final class AlbumDismissListener implements ConfirmDialog3.DialogClickListener {
    public static final AlbumDismissListener INSTANCE = new AlbumDismissListener();

    @Override
    public final void onClick(ConfirmDialog3 dialog, int which) {
        int spacing = EvviToAlbumActivity.spacing;
        dialog.dismiss();
    }
}
