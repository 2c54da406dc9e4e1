/*
 * Reacts to the storage permission result for the album screen by queuing the album load task on
 * ThreadUtil.executor in every case. A refusal also opens a dialog. Its cancel button uses the
 * shared DialogDismissListener, and its turn-on button uses an OpenSettingsListener bound to the
 * activity.
 */
package app.renmetia;

import com.calvinia.cartoon.R;
import com.calvinia.cartoon.feature.renmetia.RenmeTiaAlbumActivity;

import app.album.listener.OpenSettingsListener;
import app.dialog.ConfirmDialog3;
import d.m.a.util.PermissionHelper;
import app.util.ThreadUtil;

import java.util.Objects;

public final class AlbumPermissionCallback implements PermissionHelper.PermissionCallback {
    public final RenmeTiaAlbumActivity activity;

    @Override
    public final void onResult(boolean granted) {
        RenmeTiaAlbumActivity renmeTiaAlbumActivity = activity;
        Objects.requireNonNull(renmeTiaAlbumActivity);
        // This is queued before the grant check, so the album load starts after a refusal as well.
        ThreadUtil.executor.execute(new AlbumLoadTask(renmeTiaAlbumActivity));
        if (!granted) {
            ConfirmDialog3 confirmDialog3 = new ConfirmDialog3(renmeTiaAlbumActivity);
            confirmDialog3.setMessage(renmeTiaAlbumActivity.getString(R.string.dialog_reject_storage));
            confirmDialog3.setNegativeButton(renmeTiaAlbumActivity.getString(R.string.cancel), DialogDismissListener.instance);
            confirmDialog3.setPositiveButton(renmeTiaAlbumActivity.getString(R.string.bt_turn_on), new OpenSettingsListener(renmeTiaAlbumActivity));
            confirmDialog3.show();
        }
    }

    public AlbumPermissionCallback(RenmeTiaAlbumActivity activity) {
        this.activity = activity;
    }
}
