/*
 * Listener for a confirm dialog on the album screen: whichever button is reported, it shows a
 * toast with the photo unavailable string.
 */
package app.evvito.callback;

import com.calvinia.cartoon.R;
import com.calvinia.cartoon.feature.evvito.EvviToAlbumActivity;

import app.dialog.ConfirmDialog;
import app.util.ToastUtil;

public final class AlbumErrorListener implements ConfirmDialog.ConfirmDialogListener {

    public final EvviToAlbumActivity activity;

    public AlbumErrorListener(EvviToAlbumActivity evviToAlbumActivity) {
        this.activity = evviToAlbumActivity;
    }

    @Override
    public final void onConfirm(ConfirmDialog confirmDialog, int which) {
        // The dialog is not dismissed here, and which is not used.
        ToastUtil.showToast(this.activity.getString(R.string.photo_unavailable));
    }
}
