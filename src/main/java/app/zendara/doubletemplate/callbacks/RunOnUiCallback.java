/*
 * FileCache callback that hands AlbumListRefreshRunnable to runOnUiThread, which runs it at once
 * on the UI thread or posts it from any other thread.
 */
package app.zendara.doubletemplate.callbacks;

import com.calvinia.cartoon.feature.zendara.doubletemplate.DoubleAlbumActivity;

import app.util.FileCache;

public final class RunOnUiCallback implements FileCache.ActivityCallback {
    public final DoubleAlbumActivity activity;

    public RunOnUiCallback(DoubleAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void callback() {
        activity.runOnUiThread(new AlbumListRefreshRunnable(activity));
    }
}
