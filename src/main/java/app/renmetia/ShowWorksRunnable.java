package app.renmetia;

import android.view.View;

import com.calvinia.cartoon.R;
import com.calvinia.cartoon.feature.renmetia.FaceMixAlbumActivity;
import com.calvinia.cartoon.view.OffsetStaggeredGridLayoutManager;

import java.util.List;

/**
 * Main-thread step that shows a works list in the popular adapter, or shows the empty view when
 * there are no works. In either case it then sets up the list with the adapter, the activity's
 * layout and the value 2, and refreshes it.
 */
public final class ShowWorksRunnable implements Runnable {
    public final MixWorkListCallback2 owner;
    public final List works;
    public final OffsetStaggeredGridLayoutManager layoutManager;

    @Override
    public final void run() {
        // A null or empty list keeps the adapter's old data and shows the empty view with
        // nothing_here; otherwise the data is replaced and the adapter is notified.
        if (this.works != null && this.works.size() > 0) {
            this.owner.activity.popularAdapter.setDataList(this.works);
            this.owner.activity.popularAdapter.notifyDataSetChanged();
        } else {
            this.owner.activity.layout.emptyState.emptyView.setVisibility(View.VISIBLE);
            this.owner.activity.layout.emptyState.emptyText.setText(this.owner.activity.getString(R.string.nothing_here));
        }
        // This runs on both branches, so setup and refresh happen even when the empty view is
        // shown.
        this.owner.activity.setupList(this.owner.activity.popularAdapter, this.owner.activity.layout, 2);
        FaceMixAlbumActivity.refreshList(this.owner.activity);
    }

    public ShowWorksRunnable(MixWorkListCallback2 callback, List list, OffsetStaggeredGridLayoutManager offsetStaggeredGridLayoutManager) {
        this.owner = callback;
        this.works = list;
        this.layoutManager = offsetStaggeredGridLayoutManager;
    }
}
