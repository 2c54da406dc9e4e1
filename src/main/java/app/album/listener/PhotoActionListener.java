/*
 * Reacts to tab changes in the photo adapter. Tab 0 reloads the album through ReloadAlbumTask only
 * while the adapter is in celebrity panel mode, tab 1 hides the progress indicator, and other tab
 * values are ignored.
 */
package app.album.listener;

import com.calvinia.cartoon.feature.album.AlbumActivity;
import com.calvinia.cartoon.feature.album.AlbumPhotoAdapter;

import java.util.Objects;

public final class PhotoActionListener implements AlbumPhotoAdapter.OnTabChangeListener {
    public final AlbumActivity activity;

    @Override
    public final void onTabChange(int tab) {
        Objects.requireNonNull(activity);
        if (tab == 0) {
            if (activity.photoAdapter.mode == AlbumPhotoAdapter.TYPE_CELEBS_PANEL) {
                // runOnUiThread runs the task immediately when the caller is already on the UI
                // thread, otherwise it queues it.
                activity.runOnUiThread(new ReloadAlbumTask(activity));
            }
        } else if (tab == 1) {
            activity.runOnUiThread(new HideProgressRunnable(activity));
        }
    }

    public PhotoActionListener(AlbumActivity albumActivity) {
        this.activity = albumActivity;
    }
}
