/*
 * A FileCache callback that posts a HideProgressRunnable for the album view to the activity's UI
 * thread, whatever thread calls callback.
 */
package app.renmetia.listener;

import com.calvinia.cartoon.feature.renmetia.view.FaceMixAlbumView;

import app.util.FileCache;

public final class FaceMixRunOnUiCallback implements FileCache.ActivityCallback {
    public final FaceMixAlbumView albumView;

    @Override // app.util.FileCache.ActivityCallback
    public final void callback() {
        albumView.activity.runOnUiThread(new HideProgressRunnable(albumView));
    }

    public FaceMixRunOnUiCallback(FaceMixAlbumView faceMixAlbumView) {
        this.albumView = faceMixAlbumView;
    }
}
