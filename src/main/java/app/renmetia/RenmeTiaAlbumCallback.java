/*
 * Activity callback that hides the album loading state by posting AlbumHideLoadingTask to the UI
 * thread, so it may be invoked from any thread.
 */
package app.renmetia;

import com.calvinia.cartoon.feature.renmetia.RenmeTiaAlbumActivity;

import app.util.callback.ActivityCallback;

public final class RenmeTiaAlbumCallback implements ActivityCallback {
    public final RenmeTiaAlbumActivity activity;

    public RenmeTiaAlbumCallback(RenmeTiaAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void callback() {
        activity.runOnUiThread(new AlbumHideLoadingTask(activity));
    }
}
