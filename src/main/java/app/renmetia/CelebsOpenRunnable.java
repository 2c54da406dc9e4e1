/*
 * Deferred step for opening a celebs image. If the album activity is still alive, it either starts
 * CelebsDetailActivity with the config or shows a ConfirmDialog4, whose confirm path reaches
 * openCelebsImage through CelebsConfirmListener. After either branch it dismisses the activity's
 * celebsDialog if one is set.
 */
package app.renmetia;

import android.content.Intent;

import app.dialog.ConfirmDialog;
import app.dialog.ConfirmDialog4;
import com.calvinia.cartoon.feature.album.celebs.CelebsDetailActivity;
import com.calvinia.cartoon.feature.album.celebs.CelebsImageConfig;
import com.calvinia.cartoon.feature.renmetia.RenmeTiaAlbumActivity;

public final class CelebsOpenRunnable implements Runnable {
    public final RenmeTiaAlbumActivity activity;
    public final Boolean isDetailAllowed;
    public final CelebsImageConfig celebsConfig;

    @Override
    public final void run() {
        RenmeTiaAlbumActivity renmeTiaAlbumActivity = this.activity;
        Boolean detailAllowed = this.isDetailAllowed;
        CelebsImageConfig celebsImageConfig = this.celebsConfig;
        // A finishing or destroyed activity returns at once, so no activity is started and no
        // dialog is shown on a dead window; celebsDialog is left untouched in that case.
        if (renmeTiaAlbumActivity.isFinishing() || renmeTiaAlbumActivity.isDestroyed()) {
            return;
        }
        // The Boolean is auto-unboxed here, so a null isDetailAllowed throws NullPointerException.
        if (detailAllowed) {
            Intent intent = new Intent(renmeTiaAlbumActivity, CelebsDetailActivity.class);
            intent.putExtra("celebsImageConfig", celebsImageConfig);
            // The launch uses request code 0, which is the code the activity's result handling
            // receives for this screen.
            renmeTiaAlbumActivity.startActivityForResult(intent, 0);
        } else {
            ConfirmDialog4 dialog = new ConfirmDialog4(renmeTiaAlbumActivity);
            dialog.dismissListener = AlbumDismissDialogListener.INSTANCE;
            dialog.confirmListener = new CelebsConfirmListener(renmeTiaAlbumActivity, celebsImageConfig);
            dialog.show();
        }
        // This runs after both branches, so the earlier dialog is closed whichever path was taken.
        ConfirmDialog confirmDialog = renmeTiaAlbumActivity.celebsDialog;
        if (confirmDialog != null) {
            confirmDialog.dismiss();
        }
    }

    public CelebsOpenRunnable(RenmeTiaAlbumActivity renmeTiaAlbumActivity, Boolean detailAllowed, CelebsImageConfig celebsImageConfig) {
        this.activity = renmeTiaAlbumActivity;
        this.isDetailAllowed = detailAllowed;
        this.celebsConfig = celebsImageConfig;
    }
}
