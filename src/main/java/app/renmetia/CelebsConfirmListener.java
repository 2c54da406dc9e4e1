/*
 * Confirm-button listener for a ConfirmDialog4 that closes the dialog, then asks the album
 * activity to open the celebs image described by the stored CelebsImageConfig.
 */
package app.renmetia;

import app.dialog.ConfirmDialog4;
import com.calvinia.cartoon.feature.album.celebs.CelebsImageConfig;
import com.calvinia.cartoon.feature.renmetia.RenmeTiaAlbumActivity;

public final class CelebsConfirmListener implements ConfirmDialog4.InfoDialogListener {
    public final RenmeTiaAlbumActivity activity;
    public final CelebsImageConfig celebsConfig;

    @Override
    public final void onClick(ConfirmDialog4 dialog, int which) {
        // Dismissing first means the dialog is already gone when openCelebsImage starts its work.
        dialog.dismiss();
        this.activity.openCelebsImage(this.celebsConfig);
    }

    public CelebsConfirmListener(RenmeTiaAlbumActivity renmeTiaAlbumActivity, CelebsImageConfig celebsImageConfig) {
        this.activity = renmeTiaAlbumActivity;
        this.celebsConfig = celebsImageConfig;
    }
}
