package app.renmetia.listener;

import com.calvinia.cartoon.feature.album.celebs.CelebsImageConfig;
import com.calvinia.cartoon.feature.renmetia.view.FaceMixAlbumView;

import app.dialog.ConfirmDialog4;

/**
 * Retry button of the celebs download failure dialog: closes it and tries the celebrity again.
 */
public final class CelebsDialogConfirmListener implements ConfirmDialog4.InfoDialogListener {
    public final FaceMixAlbumView albumView;
    public final CelebsImageConfig config;

    public CelebsDialogConfirmListener(FaceMixAlbumView albumView, CelebsImageConfig config) {
        this.albumView = albumView;
        this.config = config;
    }

    @Override
    public final void onConfirm(ConfirmDialog4 dialog, int which) {
        dialog.dismiss();
        albumView.openCelebsDetail(config);
    }
}
