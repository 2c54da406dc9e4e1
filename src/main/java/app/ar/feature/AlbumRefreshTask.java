/*
 * Puts a new list into the activity's photo adapter, redraws the adapter and scrolls the photo
 * grid back to its first item.
 */
package app.ar.feature;

import com.calvinia.cartoon.feature.album.AlbumPhotoAdapter;
import com.calvinia.cartoon.feature.ar.ArAlbumActivity;

import java.util.List;

public final class AlbumRefreshTask implements Runnable {
    public final ArAlbumActivity activity;
    public final List dataList;

    public AlbumRefreshTask(ArAlbumActivity activity, List list) {
        this.activity = activity;
        this.dataList = list;
    }

    @Override
    public final void run() {
        AlbumPhotoAdapter adapter = activity.photoAdapter;
        // If the adapter or the list is null, the data update is skipped, but the scroll to the
        // first position still runs.
        if (adapter != null && dataList != null) {
            adapter.setDataList(dataList);
            activity.photoAdapter.notifyDataSetChanged();
        }
        activity.binding.photoRecyclerView.scrollToPosition(0);
    }
}
