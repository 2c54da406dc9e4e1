/*
 * Opens a celeb image once the VIP state is known. A VIP goes straight to CelebsDetailActivity
 * with the config. Anyone else sees a ConfirmDialog4 that dismisses on cancel and runs
 * CelebsDialogCallback on confirm. In both cases the activity's celebs prompt dialog is dismissed
 * if it exists. Nothing happens if the activity is finishing or destroyed.
 */
package app.evvito.callback;

import android.content.Intent;

import com.calvinia.cartoon.feature.album.celebs.CelebsDetailActivity;
import com.calvinia.cartoon.feature.album.celebs.CelebsImageConfig;
import com.calvinia.cartoon.feature.evvito.EvviToAlbumActivity;

import app.dialog.ConfirmDialog;
import app.dialog.ConfirmDialog4;

public final class CelebsOpenRunnable implements Runnable {
    public final EvviToAlbumActivity activity;
    /**
     * Boxed Boolean that must be non-null, because run unboxes it in the if test.
     */
    public final Boolean isVip;
    public final CelebsImageConfig imageConfig;

    public CelebsOpenRunnable(EvviToAlbumActivity activity, Boolean isVip, CelebsImageConfig imageConfig) {
        this.activity = activity;
        this.isVip = isVip;
        this.imageConfig = imageConfig;
    }

    @Override
    public final void run() {
        // This check keeps a dialog or a new activity from being started on a screen that is
        // already going away.
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            if (isVip) {
                Intent intent = new Intent(activity, CelebsDetailActivity.class);
                intent.putExtra("celebsImageConfig", imageConfig);
                activity.startActivityForResult(intent, 0);
            } else {
                ConfirmDialog4 dialog = new ConfirmDialog4(activity);
                dialog.cancelListener = AlbumDialogDismissListener.instance;
                dialog.confirmListener = new CelebsDialogCallback(activity, imageConfig);
                dialog.show();
            }
            ConfirmDialog loadingDialog = activity.celebsPromptDialog;
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
        }
    }
}
