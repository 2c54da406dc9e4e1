/*
 * Handles album tab switches by posting UI work to the activity. Tab 0 shows the loading state
 * only while the photo adapter is in celebs panel mode. Tab 1 reloads the album, and any other tab
 * index does nothing.
 */
package app.renmetia;

import com.calvinia.cartoon.feature.album.AlbumPhotoAdapter;
import com.calvinia.cartoon.feature.renmetia.RenmeTiaAlbumActivity;

import java.util.Objects;

public final class AlbumActionListener implements AlbumPhotoAdapter.OnTabChangeListener {
    public final RenmeTiaAlbumActivity activity;

    public AlbumActionListener(RenmeTiaAlbumActivity renmeTiaAlbumActivity) {
        this.activity = renmeTiaAlbumActivity;
    }

    @Override
    public final void onTabChanged(int tab) {
        Objects.requireNonNull(activity);
        if (tab == 0) {
            if (activity.photoAdapter.mode == AlbumPhotoAdapter.TYPE_CELEBS_PANEL) {
                activity.runOnUiThread(new AlbumLoadingShowTask(activity));
            }
        } else if (tab == 1) {
            activity.runOnUiThread(new ReloadAlbumTask(activity));
        }
    }
}
