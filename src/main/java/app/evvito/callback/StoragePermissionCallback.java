/*
 * Handles the storage permission answer: queues LoadFilesTask for the activity on
 * ThreadUtil.executor and, on denial, also shows a tip dialog whose two buttons use
 * AlbumDismissListener and DismissListener.
 */
package app.evvito.callback;

import com.calvinia.cartoon.R;
import com.calvinia.cartoon.feature.evvito.EvviToAlbumActivity;

import app.dialog.ConfirmDialog3;
import d.m.a.util.PermissionHelper;
import app.util.ThreadUtil;

import java.util.Objects;

public final class StoragePermissionCallback implements PermissionHelper.PermissionCallback {
    public final EvviToAlbumActivity activity;
    public StoragePermissionCallback(EvviToAlbumActivity evviToAlbumActivity) {
        this.activity = evviToAlbumActivity;
    }

    @Override
    public final void onResult(boolean granted) {
        Objects.requireNonNull(activity);
        // The album is loaded whether or not the permission was granted
        LoadFilesTask loadFilesTask = new LoadFilesTask(activity);
        ThreadUtil.executor.execute(loadFilesTask);

        // The dialog is built on the calling thread; only the file load runs on the executor.
        if (!granted) {
            ConfirmDialog3 dialog = new ConfirmDialog3(activity);
            dialog.setContent(activity.getString(R.string.ab_permission_tip));
            dialog.setFirstButton(activity.getString(R.string.okay), AlbumDismissListener.INSTANCE);
            dialog.setSecondButton(activity.getString(R.string.ok), DismissListener.INSTANCE);
            dialog.show();
        }
    }
}
