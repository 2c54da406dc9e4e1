/*
 * Stateless dialog listener, shared as the single INSTANCE, that dismisses the ConfirmDialog4 it
 * is given; the id argument does not change what happens.
 */
package app.evvito.callback;

import com.calvinia.cartoon.feature.evvito.EvviToAlbumActivity;

import app.dialog.ConfirmDialog4;

public final class AlbumDismissDialogListener implements ConfirmDialog4.InfoDialogListener {

    public static final AlbumDismissDialogListener INSTANCE = new AlbumDismissDialogListener();

    @Override
    public final void onDismissClick(ConfirmDialog4 dialog, int id) {
        int spacing = EvviToAlbumActivity.spacing;
        dialog.dismiss();
    }
}
