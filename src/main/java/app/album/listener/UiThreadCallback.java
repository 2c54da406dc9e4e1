/*
 * FileCache callback that runs an AlbumShowListTask on the activity's UI thread, so the list
 * update happens there whichever thread invokes the callback.
 */
package app.album.listener;

import com.calvinia.cartoon.feature.album.AlbumActivity;

import app.util.FileCache;

public final class UiThreadCallback implements FileCache.ActivityCallback {
    public final AlbumActivity activity;

    @Override
    public final void callback() {
        activity.runOnUiThread(new AlbumShowListTask(activity));
    }

    public UiThreadCallback(AlbumActivity activity) {
        this.activity = activity;
    }
}
