/*
 * Main-thread task that puts a new photo list into the adapter and refreshes it, then scrolls the
 * grid to the top and resets the header offset to 0.
 */
package app.album.listener;

import com.calvinia.cartoon.feature.album.AlbumActivity;
import com.calvinia.cartoon.feature.album.AlbumPhotoAdapter;

import java.util.List;

public final class ShowPhotoListTask implements Runnable {
    public final AlbumActivity activity;
    public final List photos;

    @Override
    public final void run() {
        AlbumPhotoAdapter adapter = activity.photoAdapter;
        // A null adapter or list skips the data update, but the scroll and the header reset still
        // run.
        if (adapter != null && photos != null) {
            adapter.setDataList(photos);
            activity.photoAdapter.notifyDataSetChanged();
        }
        activity.binding.photoRecyclerView.scrollToPosition(0);
        activity.updateHeaderOffset(0);
    }

    public ShowPhotoListTask(AlbumActivity activity, List photos) {
        this.activity = activity;
        this.photos = photos;
    }
}
