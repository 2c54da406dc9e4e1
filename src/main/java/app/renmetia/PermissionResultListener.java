/*
 * Handles the storage permission answer for the mix album. The album load is queued on the
 * background executor whatever the answer is. A denial also shows a dialog: its OK button uses the
 * shared dismiss listener, and its settings button is handled by a SearchPanel built for the
 * activity.
 */
package app.renmetia;

import com.calvinia.cartoon.R;
import com.calvinia.cartoon.feature.renmetia.FaceMixAlbumActivity;

import app.renmetia.listener.LoadAlbumRunnable;

import app.dialog.ConfirmDialog3;
import d.m.a.util.PermissionHelper;

import app.util.ThreadUtil;

/**
 * Implement details when request result arrived.
 */
public final class PermissionResultListener implements PermissionHelper.PermissionCallback {

    public final FaceMixAlbumActivity activity;

    public PermissionResultListener(FaceMixAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean hasStoragePermission) {
        // Queued before the permission check, so the album loads even when storage access was
        // refused.
        ThreadUtil.executor.execute(new LoadAlbumRunnable(activity.mixAlbumView));
        if (!hasStoragePermission) {
            ConfirmDialog3 dialog = new ConfirmDialog3(activity);
            dialog.setMessage(activity.getString(R.string.camera_dialog_hint));
            dialog.setNegativeButton(activity.getString(R.string.OK),
                    MixDismissDialogListener.INSTANCE);
            dialog.setPositiveButton(activity.getString(R.string.activity_settings),
                    new SearchPanel(activity));
            dialog.show();
        }
    }

}
