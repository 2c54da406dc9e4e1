/*
 * Confirm handler for a ConfirmDialog2. It closes the dialog, then runs RefreshWorksRunnable on
 * the shared ThreadUtil executor, passing this listener, whose only state is the activity.
 */
package app.renmetia;

import app.dialog.ConfirmDialog2;
import app.util.ThreadUtil;
import com.calvinia.cartoon.feature.renmetia.FaceMixAlbumActivity;

public class MixAlbumConfirmListener implements ConfirmDialog2.ConfirmDialogListener {

    public final FaceMixAlbumActivity activity;

    public MixAlbumConfirmListener(FaceMixAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(ConfirmDialog2 dialog) {
        dialog.dismiss();
        ThreadUtil.executor.execute(new RefreshWorksRunnable(this));
    }

}
