/*
 * Reacts to the album adapter's tab switches by posting work to the UI thread of the album view's
 * activity.
 */
package app.renmetia.listener;

import com.calvinia.cartoon.feature.album.AlbumPhotoAdapter;
import com.calvinia.cartoon.feature.renmetia.view.FaceMixAlbumView;

public final class AlbumTabChangeListener implements AlbumPhotoAdapter.OnTabChangeListener {
    public final FaceMixAlbumView albumView;

    @Override
    public final void onTabChanged(int tab) {
        // Tab 0 acts only when the adapter is in celebs panel mode. Tab 1 always hides the bottom
        // panel. Any other index does nothing.
        if (tab == 0) {
            if (albumView.photoAdapter.mode == AlbumPhotoAdapter.TYPE_CELEBS_PANEL) {
                albumView.activity.runOnUiThread(new TabSelectedRunnable(albumView));
            }
        } else if (tab == 1) {
            albumView.activity.runOnUiThread(new DismissRunnable(albumView));
        }
    }

    public AlbumTabChangeListener(FaceMixAlbumView albumView) {
        this.albumView = albumView;
    }
}
