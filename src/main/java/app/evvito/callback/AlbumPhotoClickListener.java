package app.evvito.callback;

import com.calvinia.cartoon.feature.album.AlbumPhotoAdapter;
import com.calvinia.cartoon.feature.evvito.EvviToAlbumActivity;

public final class AlbumPhotoClickListener implements AlbumPhotoAdapter.OnTabChangeListener {
    public final EvviToAlbumActivity activity;

    public AlbumPhotoClickListener(EvviToAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTabChanged(int tabId) {
        // Tab 0 (a keyword loading) acts only when the adapter is in mode 1, and tab 1 (its celebs
        // listed) always acts. Other ids are ignored.
        if (tabId == 0) {
            if (activity.photoAdapter.mode == AlbumPhotoAdapter.TYPE_CELEBS_PANEL) {
                // Both mask updates go through runOnUiThread.
                activity.runOnUiThread(new AlbumPhotoTabRunnable(activity));
            }
        } else if (tabId == 1) {
            activity.runOnUiThread(new AlbumCelebsTabRunnable(activity));
        }
    }
}
