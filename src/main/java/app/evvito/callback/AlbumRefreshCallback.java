/*
 * File cache callback that, whenever it is invoked, posts AlbumRefreshDataRunnable so the refresh
 * runs on the album activity's UI thread whatever thread calls it.
 */
package app.evvito.callback;

import com.calvinia.cartoon.feature.evvito.EvviToAlbumActivity;

import app.util.FileCache;

public final class AlbumRefreshCallback implements FileCache.ActivityCallback {

    public final EvviToAlbumActivity activity;

    public AlbumRefreshCallback(EvviToAlbumActivity evviToAlbumActivity) {
        this.activity = evviToAlbumActivity;
    }

    @Override
    public final void callback() {
        activity.runOnUiThread(new AlbumRefreshDataRunnable(activity));
    }
}
