/*
 * Confirm listener for a ConfirmDialog4. It dismisses the dialog first and then calls onAdUnlock
 * on the album activity with the image config captured at construction.
 */
package app.evvito.callback;

import com.calvinia.cartoon.feature.album.celebs.CelebsImageConfig;
import com.calvinia.cartoon.feature.evvito.EvviToAlbumActivity;

import app.dialog.ConfirmDialog4;

public final class CelebsDialogConfirmListener implements ConfirmDialog4.InfoDialogListener {
    public final EvviToAlbumActivity activity;
    /**
     * The celeb image config given at construction, passed unchanged to onAdUnlock.
     */
    public final CelebsImageConfig imageConfig;

    public CelebsDialogConfirmListener(EvviToAlbumActivity activity, CelebsImageConfig imageConfig) {
        this.activity = activity;
        this.imageConfig = imageConfig;
    }

    @Override
    public final void onClick(ConfirmDialog4 dialog, int which) {
        dialog.dismiss();
        activity.onAdUnlock(imageConfig);
    }
}
