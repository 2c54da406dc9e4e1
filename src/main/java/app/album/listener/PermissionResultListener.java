/*
 * Handles the permission result for loading the album. It always starts a LoadAlbumTask on
 * ThreadUtil.executor, whether or not permission was granted. On a denial it also shows a dialog
 * with a cancel button and a button that leads to the settings screen through
 * PermissionDialogListener.
 */
package app.album.listener;

import com.calvinia.cartoon.R;
import com.calvinia.cartoon.feature.album.AlbumActivity;

import app.dialog.ConfirmDialog3;
import d.m.a.util.PermissionHelper;
import app.util.ThreadUtil;

import java.util.Objects;

public final class PermissionResultListener implements PermissionHelper.PermissionCallback {
    public final AlbumActivity activity;

    @Override
    public final void onResult(boolean granted) {
        Objects.requireNonNull(activity);
        LoadAlbumTask task = new LoadAlbumTask(activity);
        // The load runs on the executor's thread, off the thread that delivered this result, and
        // starts before any denial dialog is shown.
        ThreadUtil.executor.execute(task);
        if (!granted) {
            ConfirmDialog3 dialog = new ConfirmDialog3(activity);
            dialog.setMessage(activity.getString(R.string.ab_permission_tip));
            dialog.setNegativeButton(activity.getString(R.string.cancel), DismissDialogListener.instance);
            dialog.setPositiveButton(activity.getString(R.string.permission_go_settings), new PermissionDialogListener(activity));
            dialog.show();
        }
    }

    public PermissionResultListener(AlbumActivity activity) {
        this.activity = activity;
    }
}
