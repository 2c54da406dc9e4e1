/*
 * Confirm-button listener for a ConfirmDialog4 that behaves the same as CelebsConfirmListener: it
 * dismisses the dialog, then opens the stored celebs image through the album activity.
 */
package app.renmetia;

import app.dialog.ConfirmDialog4;
import com.calvinia.cartoon.feature.album.celebs.CelebsImageConfig;
import com.calvinia.cartoon.feature.renmetia.RenmeTiaAlbumActivity;

public final class CelebsConfirmListener2 implements ConfirmDialog4.InfoDialogListener {
    public final RenmeTiaAlbumActivity activity;
    public final CelebsImageConfig celebsConfig;

    @Override
    public final void onClick(ConfirmDialog4 dialog, int which) {
        // Dismissing first means the dialog is already gone when openCelebsImage starts its work.
        dialog.dismiss();
        this.activity.openCelebsImage(this.celebsConfig);
    }

    public CelebsConfirmListener2(RenmeTiaAlbumActivity renmeTiaAlbumActivity, CelebsImageConfig celebsImageConfig) {
        this.activity = renmeTiaAlbumActivity;
        this.celebsConfig = celebsImageConfig;
    }
}
