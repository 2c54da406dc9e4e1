package app.renmetia.listener;

import com.calvinia.cartoon.feature.renmetia.view.FaceMixAlbumView;

import app.util.FileCache;
import app.util.callback.ActivityCallback;

import java.util.ArrayList;

/**
 * The album was read again after a pull to refresh: the new list goes to the grid on the UI
 * thread.
 */
public final class ReloadCallback implements ActivityCallback {
    public final FaceMixAlbumView albumView;

    public ReloadCallback(FaceMixAlbumView albumView) {
        this.albumView = albumView;
    }

    @Override
    public final void callback() {
        albumView.refreshedFileItems = new ArrayList<>(FileCache.allFiles);
        albumView.activity.runOnUiThread(new RefreshAdapterRunnable(albumView));
    }
}
