/*
 * Main-thread step after the celebs check. If the activity is still alive, it either opens
 * CelebsDetailActivity with the config (when isCelebs is true) or shows a ConfirmDialog4 whose
 * confirm button calls onCelebsConfirm. On both branches, it then dismisses the activity's
 * confirmDialog if one is set.
 */
package app.album.listener;

import android.content.Intent;

import com.calvinia.cartoon.feature.album.AlbumActivity;
import com.calvinia.cartoon.feature.album.celebs.CelebsDetailActivity;
import com.calvinia.cartoon.feature.album.celebs.CelebsImageConfig;

import app.dialog.ConfirmDialog;
import app.dialog.ConfirmDialog4;

public final class CelebsOpenTask implements Runnable {
    public final AlbumActivity activity;
    /**
     * A boxed result from CelebsResultCallback; unboxing it in the if throws a
     * NullPointerException when it is null.
     */
    public final Boolean isCelebs;
    public final CelebsImageConfig config;

    @Override
    public final void run() {
        // Skips all UI work once the activity is finishing or destroyed, since a dialog or a new
        // activity started from a dead one can fail.
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            if (isCelebs) {
                Intent intent = new Intent(activity, CelebsDetailActivity.class);
                // Passed as an intent extra, so CelebsImageConfig has to be Parcelable or
                // Serializable.
                intent.putExtra("celebsImageConfig", config);
                activity.startActivity(intent);
            } else {
                ConfirmDialog4 dialog = new ConfirmDialog4(activity);
                dialog.cancelListener = CancelDismissListener.instance;
                dialog.confirmListener = new CelebsDialogConfirmListener(activity, config);
                dialog.show();
            }
            ConfirmDialog confirmDialog = activity.confirmDialog;
            if (confirmDialog != null) {
                confirmDialog.dismiss();
            }
        }
    }

    public CelebsOpenTask(AlbumActivity activity, Boolean isCelebs, CelebsImageConfig config) {
        this.activity = activity;
        this.isCelebs = isCelebs;
        this.config = config;
    }
}
