/*
 * Opens the celebrity-image detail screen for members, or a ConfirmDialog4 for others, and in both
 * cases dismisses any dialog the activity already holds in currentDialog. It does nothing once the
 * activity is finishing or destroyed.
 */
package app.zendara.doubletemplate.callbacks;

import android.content.Intent;

import com.calvinia.cartoon.feature.album.celebs.CelebsDetailActivity;
import com.calvinia.cartoon.feature.album.celebs.CelebsImageConfig;
import com.calvinia.cartoon.feature.zendara.doubletemplate.DoubleAlbumActivity;

import app.dialog.ConfirmDialog;
import app.dialog.ConfirmDialog4;

public final class CelebsDetailLauncher implements Runnable {
    public final DoubleAlbumActivity activity;
    public final Boolean isMember;
    public final CelebsImageConfig config;

    public CelebsDetailLauncher(DoubleAlbumActivity activity, Boolean isMember, CelebsImageConfig config) {
        this.activity = activity;
        this.isMember = isMember;
        this.config = config;
    }

    @Override
    public final void run() {
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            // isMember is unboxed here, so it must be non-null.
            if (isMember) {
                Intent intent = new Intent(activity, CelebsDetailActivity.class);
                intent.putExtra("celebsImageConfig", config);
                // The result comes back to the activity under request code 0, and the config
                // travels under the extra key celebsImageConfig.
                activity.startActivityForResult(intent, 0);
            } else {
                ConfirmDialog4 dialog = new ConfirmDialog4(activity);
                dialog.cancelListener = CelebsDialogCancelListener.instance;
                dialog.confirmListener = new CelebsDialogConfirmListener(activity, config);
                dialog.show();
            }
            // The new ConfirmDialog4 is not stored in currentDialog here, so only an earlier
            // dialog is dismissed.
            ConfirmDialog currentDialog = activity.currentDialog;
            if (currentDialog != null) {
                currentDialog.dismiss();
            }
        }
    }
}
