/*
 * Runs on the UI thread and acts on whether a celebs result exists. If it does, the celebs detail
 * screen opens with the config. If not, a confirm dialog opens, wired to the celebs cancel and
 * confirm listeners. In both cases the album view's pending dialog is dismissed afterwards.
 */
package app.renmetia.listener;

import android.content.Intent;

import com.calvinia.cartoon.feature.album.celebs.CelebsDetailActivity;
import com.calvinia.cartoon.feature.album.celebs.CelebsImageConfig;
import com.calvinia.cartoon.feature.renmetia.view.FaceMixAlbumView;

import app.dialog.ConfirmDialog;
import app.dialog.ConfirmDialog4;

public final class CelebsResultRunnable implements Runnable {
    public final FaceMixAlbumView albumView;
    public final Boolean exists;
    public final CelebsImageConfig config;

    @Override
    public final void run() {
        // Nothing runs once the activity is finishing or destroyed, because starting an activity
        // or showing a dialog would fail there. The pending dialog is then left as it is.
        if (!albumView.activity.isFinishing() && !albumView.activity.isDestroyed()) {
            if (this.exists) {
                Intent intent = new Intent(albumView.activity, CelebsDetailActivity.class);
                intent.putExtra("celebsImageConfig", this.config);
                albumView.activity.startActivityForResult(intent, 0);
            } else {
                ConfirmDialog4 dialog = new ConfirmDialog4(albumView.context);
                dialog.cancelListener = CelebsDialogCancelListener.INSTANCE;
                dialog.confirmListener = new CelebsDialogConfirmListener(albumView, this.config);
                dialog.show();
            }
            // Read into a local so the null check and the dismiss use the same reference.
            ConfirmDialog pendingDialog = albumView.pendingDialog;
            if (pendingDialog != null) {
                pendingDialog.dismiss();
            }
        }
    }

    public CelebsResultRunnable(FaceMixAlbumView albumView, Boolean exists, CelebsImageConfig config) {
        this.albumView = albumView;
        this.exists = exists;
        this.config = config;
    }
}
