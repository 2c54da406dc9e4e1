/*
 * Retry action for a confirm dialog on the album page: it closes the dialog and calls showCelebs
 * again with the celebrity image config it was built with.
 */
package app.zendara.doubletemplate.callbacks;

import com.calvinia.cartoon.feature.album.celebs.CelebsImageConfig;
import com.calvinia.cartoon.feature.zendara.doubletemplate.DoubleAlbumActivity;

import app.dialog.ConfirmDialog4;

/**
 * 名人原图下载失败对话框的重试：关掉对话框，重新下载并打开这张名人图
 */
public final class CelebsDialogConfirmListener implements ConfirmDialog4.InfoDialogListener {
    public final DoubleAlbumActivity activity;
    public final CelebsImageConfig config;

    public CelebsDialogConfirmListener(DoubleAlbumActivity activity, CelebsImageConfig config) {
        this.activity = activity;
        this.config = config;
    }

    @Override
    public final void onClick(ConfirmDialog4 dialog, int which) {
        dialog.dismiss();
        // The same config object is passed back, so the retry repeats exactly the request that
        // failed.
        activity.showCelebs(config);
    }
}
