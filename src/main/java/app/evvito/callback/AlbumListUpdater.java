/*
 * Runnable that swaps the album adapter's list for the given photos and redraws it, then scrolls
 * the grid to the top and resets the views' translation to 0.
 */
package app.evvito.callback;

import com.calvinia.cartoon.feature.album.AlbumPhotoAdapter;
import com.calvinia.cartoon.feature.evvito.EvviToAlbumActivity;

import java.util.List;

public final class AlbumListUpdater implements Runnable {

    public final EvviToAlbumActivity activity;
    public final List photos;

    public AlbumListUpdater(EvviToAlbumActivity activity, List photos) {
        this.activity = activity;
        this.photos = photos;
    }

    @Override
    public final void run() {
        AlbumPhotoAdapter adapter = activity.photoAdapter;
        // With no adapter or a null list the data stays as it was, but the scroll and translation
        // reset below still happen.
        if (adapter != null && this.photos != null) {
            adapter.setDataList(this.photos);
            activity.photoAdapter.notifyDataSetChanged();
        }
        activity.binding.recyclerView.scrollToPosition(0);
        activity.translateViews(0);
    }

}
