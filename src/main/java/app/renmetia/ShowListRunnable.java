/*
 * Main-thread step that hides the popular list's empty view, puts the works into popularAdapter,
 * sets up the list with that adapter, the activity's layout and the value 2, then refreshes the
 * list through FaceMixAlbumActivity.
 */
package app.renmetia;

import android.view.View;

import com.calvinia.cartoon.feature.renmetia.FaceMixAlbumActivity;
import com.calvinia.cartoon.view.OffsetStaggeredGridLayoutManager;

import java.util.List;

public final class ShowListRunnable implements Runnable {
    public final MixWorkListCallback2 owner;
    public final List works;
    public final OffsetStaggeredGridLayoutManager layoutManager;

    @Override
    public final void run() {
        // INVISIBLE, so the empty view stays laid out but hidden.
        this.owner.activity.layout.emptyState.emptyView.setVisibility(View.INVISIBLE);
        // Replaces the adapter's data with the stored works list as given, with no filtering.
        this.owner.activity.popularAdapter.setDataList(this.works);
        // setupList runs after the data is set, so the list is built with the new items already in
        // the adapter.
        this.owner.activity.setupList(this.owner.activity.popularAdapter, this.owner.activity.layout, 2);
        FaceMixAlbumActivity.refreshList(this.owner.activity);
    }

    public ShowListRunnable(MixWorkListCallback2 callback, List list, OffsetStaggeredGridLayoutManager offsetStaggeredGridLayoutManager) {
        this.owner = callback;
        this.works = list;
        this.layoutManager = offsetStaggeredGridLayoutManager;
    }
}
