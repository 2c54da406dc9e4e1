/*
 * When FileCache reports it is done, posts AlbumShowTask to the activity's UI thread, since that
 * task changes view visibility.
 */
package app.evvito.callback;

import com.calvinia.cartoon.feature.evvito.EvviToAlbumActivity;

import app.util.FileCache;

public final class AlbumReadyCallback implements FileCache.ActivityCallback {
    public final EvviToAlbumActivity activity;

    public AlbumReadyCallback(EvviToAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void callback() {
        activity.runOnUiThread(new AlbumShowTask(activity));
    }
}
