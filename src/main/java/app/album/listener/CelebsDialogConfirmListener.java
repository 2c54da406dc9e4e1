/*
 * Confirm listener that CelebsOpenTask sets on a ConfirmDialog4: it closes the dialog, then gives
 * the config it was built with to AlbumActivity.onCelebsConfirm.
 */
package app.album.listener;

import com.calvinia.cartoon.feature.album.AlbumActivity;
import com.calvinia.cartoon.feature.album.celebs.CelebsImageConfig;

import app.dialog.ConfirmDialog4;

import java.util.Objects;

public final class CelebsDialogConfirmListener implements ConfirmDialog4.InfoDialogListener {
    public final AlbumActivity activity;
    public final CelebsImageConfig config;

    @Override
    public final void onClick(ConfirmDialog4 dialog, int which) {
        // Fails fast with a NullPointerException if it was built without an activity, before the
        // dialog is touched.
        Objects.requireNonNull(activity);
        dialog.dismiss();
        activity.onCelebsConfirm(config);
    }

    public CelebsDialogConfirmListener(AlbumActivity activity, CelebsImageConfig config) {
        this.activity = activity;
        this.config = config;
    }
}
