/*
 * Fills the mix works list on the album tab. The adapter receives a copy of the list, and the
 * empty view with its message appears when the list is empty. Then setupList is called with the
 * adapter, the album binding and 1.
 */
package app.renmetia;

import android.view.View;

import com.calvinia.cartoon.R;
import com.calvinia.cartoon.feature.renmetia.FaceMixAlbumActivity;
import com.calvinia.cartoon.view.OffsetStaggeredGridLayoutManager;

import java.util.ArrayList;
import java.util.List;

public final class MixAlbumListRunnable implements Runnable {
    public final FaceMixAlbumActivity activity;
    public final List list;
    public final OffsetStaggeredGridLayoutManager layoutManager;

    public MixAlbumListRunnable(FaceMixAlbumActivity faceMixAlbumActivity, List list, OffsetStaggeredGridLayoutManager offsetStaggeredGridLayoutManager) {
        this.activity = faceMixAlbumActivity;
        this.list = list;
        this.layoutManager = offsetStaggeredGridLayoutManager;
    }

    @Override
    public final void run() {
        List items = this.list;
        // a copy: the manager changes its own list on its thread
        activity.mixWorksAdapter.setDataList(new ArrayList<>(items));
        // Only the empty case touches the empty view; a non-empty list leaves its visibility as it
        // was.
        if (items.size() == 0) {
            activity.albumBinding.emptyLayout.emptyView.setVisibility(View.VISIBLE);
            activity.albumBinding.emptyLayout.emptyText.setText(activity.getString(R.string.empty_message6));
        }
        // Called in both cases, after the adapter already holds the new data.
        activity.setupList(activity.mixWorksAdapter, activity.albumBinding, 1);
    }
}
