/*
 * On confirm, dismisses the dialog and then opens the celebrity detail for the stored
 * CelebsImageConfig in the FaceMixAlbumView. The which argument is ignored, and a null album view
 * throws before the dialog is dismissed.
 */
package app.renmetia.listener;

import com.calvinia.cartoon.feature.album.celebs.CelebsImageConfig;
import com.calvinia.cartoon.feature.renmetia.view.FaceMixAlbumView;

import app.dialog.ConfirmDialog4;

import java.util.Objects;

public final class FaceMixCancelConfirmListener implements ConfirmDialog4.InfoDialogListener {
    public final FaceMixAlbumView albumView;
    public final CelebsImageConfig celebsConfig;

    public FaceMixCancelConfirmListener(FaceMixAlbumView faceMixAlbumView, CelebsImageConfig celebsImageConfig) {
        this.albumView = faceMixAlbumView;
        this.celebsConfig = celebsImageConfig;
    }

    @Override // app.dialog.ConfirmDialog4.InfoDialogListener
    public final void onConfirm(ConfirmDialog4 dialog, int which) {
        Objects.requireNonNull(albumView);
        dialog.dismiss();
        albumView.openCelebsDetail(celebsConfig);
    }
}
