/*
 * Confirm-button handler for a celebs dialog. It dismisses the dialog first and then opens the
 * stored celebs image config on the album activity, the same showCelebs call AlbumItemClickTask
 * makes for a celebs tile.
 */
package app.zendara.doubletemplate.callbacks;

import com.calvinia.cartoon.feature.album.celebs.CelebsImageConfig;
import com.calvinia.cartoon.feature.zendara.doubletemplate.DoubleAlbumActivity;

import app.dialog.ConfirmDialog4;

/**
 * 双人模板-明星相册确认按钮点击
 */
public final class CelebsConfirmListener implements ConfirmDialog4.InfoDialogListener {

    public final DoubleAlbumActivity activity;

    public final CelebsImageConfig config;

    @Override
    public final void onClick(ConfirmDialog4 dialog, int which) {
        dialog.dismiss();
        this.activity.showCelebs(this.config);
    }

    public CelebsConfirmListener(DoubleAlbumActivity activity, CelebsImageConfig config) {
        this.activity = activity;
        this.config = config;
    }
}
