/*
 * Runs after the album page's permission request. It logs the entry event, plus a separate one on
 * low-end devices, and queues AlbumDataLoadTask on the shared executor. Only on denial does it
 * show a dialog: the cancel button uses the shared DismissDialogListener, and the positive button
 * goes to ArAlbumOpenSettingsCallback.
 */
package app.ar.feature;

import com.calvinia.cartoon.R;
import com.calvinia.cartoon.feature.ar.ArAlbumActivity;

import app.dialog.ConfirmDialog3;
import d.m.a.util.PermissionHelper;
import app.manager.StatsLogger;
import app.util.ThreadUtil;

import java.util.Objects;

public final class ArAlbumPermissionCallback implements PermissionHelper.PermissionCallback {
    public final ArAlbumActivity activity;

    public ArAlbumPermissionCallback(ArAlbumActivity arAlbumActivity) {
        this.activity = arAlbumActivity;
    }

    @Override
    public final void onResult(boolean granted) {
        Objects.requireNonNull(activity);
        StatsLogger.logToonHubEvent("vnn滤镜相册导入页_进入", "2.5");
        if (activity.lowEndDevice) {
            StatsLogger.logToonHubEvent("低端机_vnn滤镜相册导入页_进入", "2.5");
        }
        // Loading is queued before the granted check, so it also runs when the permission is
        // denied.
        ThreadUtil.executor.execute(new AlbumDataLoadTask(activity));
        if (granted) {
            return;
        }
        ConfirmDialog3 dialog = new ConfirmDialog3(activity);
        dialog.setMessage(activity.getString(R.string.ab_permission_tip));
        dialog.setNegativeButton(activity.getString(R.string.cancel), DismissDialogListener.instance);
        dialog.setPositiveButton(activity.getString(R.string.permission_go_settings), new ArAlbumOpenSettingsCallback(activity));
        dialog.show();
    }
}
