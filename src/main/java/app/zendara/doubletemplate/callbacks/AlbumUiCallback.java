/*
 * File-cache callback that hands its work to the album activity's UI thread: each call posts a new
 * AlbumHideProgressRunnable through runOnUiThread.
 */
package app.zendara.doubletemplate.callbacks;

import com.calvinia.cartoon.feature.zendara.doubletemplate.DoubleAlbumActivity;

import app.util.FileCache;

public final class AlbumUiCallback implements FileCache.ActivityCallback {

    public final DoubleAlbumActivity activity;

    public AlbumUiCallback(final DoubleAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void callback() {
        activity.runOnUiThread(new AlbumHideProgressRunnable(activity));
    }
}
