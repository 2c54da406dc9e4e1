/*
 * Confirm handler for the celebs info dialog: dismisses the dialog, then passes the config
 * captured at construction to handleCelebsImage. The which argument is ignored, so every button
 * that reaches this listener leads to the same result.
 */
package app.evvito.callback;

import com.calvinia.cartoon.feature.album.celebs.CelebsImageConfig;
import com.calvinia.cartoon.feature.evvito.EvviToAlbumActivity;

import app.dialog.ConfirmDialog4;

import java.util.Objects;

public final class CelebsDialogCallback implements ConfirmDialog4.InfoDialogListener {
    public final EvviToAlbumActivity activity;
    public final CelebsImageConfig celebsConfig;

    public CelebsDialogCallback(EvviToAlbumActivity evviToAlbumActivity, CelebsImageConfig celebsImageConfig) {
        this.activity = evviToAlbumActivity;
        this.celebsConfig = celebsImageConfig;
    }

    @Override
    public final void onCelebsDialogConfirm(ConfirmDialog4 dialog, int which) {
        Objects.requireNonNull(activity);
        dialog.dismiss();
        activity.handleCelebsImage(celebsConfig);
    }
}
