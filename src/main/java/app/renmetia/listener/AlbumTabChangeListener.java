package app.renmetia.listener;

import com.calvinia.cartoon.feature.album.AlbumPhotoAdapter;
import com.calvinia.cartoon.feature.renmetia.view.FaceMixAlbumView;

/**
 * Reacts to album tab changes.
 */
public final class AlbumTabChangeListener implements AlbumPhotoAdapter.OnTabChangeListener {
    public final FaceMixAlbumView albumView;

    @Override
    public final void onTabChanged(int tab) {
        FaceMixAlbumView view = this.albumView;
        // Tab 0 acts only when the adapter mode is 1. Tab 1 hides the bottom panel. Other values
        // are ignored.
        if (tab == 0) {
            if (view.photoAdapter.mode == 1) {
                view.activity.runOnUiThread(new TabSelectedRunnable(view));
            }
        } else if (tab == 1) {
            view.activity.runOnUiThread(new DismissRunnable(view));
        }
    }

    public AlbumTabChangeListener(FaceMixAlbumView albumView) {
        this.albumView = albumView;
    }
}
