/*
 * Bridges an ActivityCallback to the UI thread: each callback posts a new RefreshAlbumListTask for
 * the activity through runOnUiThread, so the refresh touches views on the right thread.
 */
package app.album.listener;

import app.cartoon.core.util.callback.ActivityCallback;

import com.calvinia.cartoon.feature.album.AlbumActivity;

public final class UiThreadCallback2 implements ActivityCallback {
    public final AlbumActivity activity;

    @Override
    public final void callback() {
        activity.runOnUiThread(new RefreshAlbumListTask(activity));
    }

    public UiThreadCallback2(AlbumActivity albumActivity) {
        this.activity = albumActivity;
    }
}
