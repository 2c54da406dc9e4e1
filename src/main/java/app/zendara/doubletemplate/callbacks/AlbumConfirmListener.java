/*
 * Confirm handler for an info dialog that applies a CelebsImageConfig to the album activity. It
 * keeps the activity and the config from construction, so confirming later can apply that exact
 * config once the dialog is dismissed.
 */
package app.zendara.doubletemplate.callbacks;

import com.calvinia.cartoon.feature.album.celebs.CelebsImageConfig;
import com.calvinia.cartoon.feature.zendara.doubletemplate.DoubleAlbumActivity;

import app.dialog.ConfirmDialog4;

public final class AlbumConfirmListener implements ConfirmDialog4.InfoDialogListener {

    public final DoubleAlbumActivity activity;
    public final CelebsImageConfig config;

    public AlbumConfirmListener(DoubleAlbumActivity activity, CelebsImageConfig config) {
        this.activity = activity;
        this.config = config;
    }

    @Override
    public final void onDialogConfirm(ConfirmDialog4 dialog, int shouldPerformRollback) {
        DoubleAlbumActivity act = activity;
        dialog.dismiss();
        act.applyConfig(config);
    }
}
