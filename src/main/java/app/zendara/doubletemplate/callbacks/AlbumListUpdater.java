/*
 * Puts a new photo list into the album adapter and returns the list to its first item.
 */
package app.zendara.doubletemplate.callbacks;

import com.calvinia.cartoon.feature.album.AlbumPhotoAdapter;
import com.calvinia.cartoon.feature.zendara.doubletemplate.DoubleAlbumActivity;

import java.util.List;

public final class AlbumListUpdater implements Runnable {
    public final DoubleAlbumActivity activity;
    public final List items;

    public AlbumListUpdater(DoubleAlbumActivity activity, List items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public final void run() {
        AlbumPhotoAdapter adapter = activity.photoAdapter;
        // A null adapter or list skips the data swap, but the scroll and position reset below
        // still run.
        if (adapter != null && items != null) {
            adapter.setDataList(items);
            activity.photoAdapter.notifyDataSetChanged();
        }
        activity.binding.photoList.scrollToPosition(0);
        // Keeps the activity's tracked position in step with the scroll to item 0.
        activity.setCurrentPosition(0);
    }
}
