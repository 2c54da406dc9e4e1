/*
 * Permission result handler for the album screen: folder loading starts in the background whether
 * or not storage access was granted, and on refusal a dialog offers opening settings.
 */
package app.zendara.doubletemplate.callbacks;

import com.calvinia.cartoon.R;
import com.calvinia.cartoon.feature.zendara.doubletemplate.DoubleAlbumActivity;

import app.dialog.ConfirmDialog3;
import d.m.a.util.PermissionHelper;
import app.util.ThreadUtil;

public final class StoragePermissionCallback implements PermissionHelper.PermissionCallback {
    public final DoubleAlbumActivity activity;

    public StoragePermissionCallback(DoubleAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(boolean isSuccess) {
        // The load is queued before the dialog, so the album can fill with whatever MediaManager
        // returns while the dialog is open.
        LoadAlbumFoldersTask task = new LoadAlbumFoldersTask(activity);
        ThreadUtil.backgroundExecutor.execute(task);
        if (!isSuccess) {
            ConfirmDialog3 dialog = new ConfirmDialog3(activity);
            dialog.setContent(activity.getString(R.string.ab_permission_tip));
            dialog.setNegativeButton(activity.getString(R.string.cancel), PermissionDialogNegativeListener.INSTANCE);
            dialog.setPositiveButton(activity.getString(R.string.permission_go_settings), new PermissionDialogPositiveListener(activity));
            dialog.show();
        }
    }
}
