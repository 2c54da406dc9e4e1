package app.ar.feature;

import com.calvinia.cartoon.feature.ar.ArAlbumActivity;
import com.calvinia.cartoon.feature.base.BaseAdapter;

import java.util.List;

/**
 * Replaces the video grid's data with a folder's files. It touches the adapter and RecyclerView,
 * so it must run on the UI thread.
 */
public final class AlbumFilesUpdater implements Runnable {
    public final ArAlbumActivity activity;
    public final List fileItems;

    public AlbumFilesUpdater(ArAlbumActivity activity, List list) {
        this.activity = activity;
        this.fileItems = list;
    }

    @Override
    public final void run() {
        BaseAdapter baseAdapter = activity.videoAdapter;
        // A null adapter or fileItems leaves the grid as it was, but the grid still scrolls back to the
        // top.
        if (baseAdapter != null && fileItems != null) {
            baseAdapter.setDataList(fileItems);
            activity.videoAdapter.notifyDataSetChanged();
        }
        activity.binding.videoRecyclerView.scrollToPosition(0);
    }
}
