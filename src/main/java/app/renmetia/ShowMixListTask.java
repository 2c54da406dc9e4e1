/*
 * Fills the mix list on the new page with search results. When the list is null or empty it shows
 * the empty state with the search_no_result text instead. In either case it then calls setupList
 * for the mix adapter on that page.
 */
package app.renmetia;

import android.view.View;

import com.calvinia.cartoon.R;
import com.calvinia.cartoon.feature.renmetia.FaceMixAlbumActivity;
import com.calvinia.cartoon.view.OffsetStaggeredGridLayoutManager;

import java.util.List;
import java.util.Objects;

public final class ShowMixListTask implements Runnable {
    public final MixWorkListCallback holder;
    public final List list;
    public final OffsetStaggeredGridLayoutManager layoutManager;

    @Override
    public final void run() {
        MixWorkListCallback mixWorkListCallback = holder;
        Objects.requireNonNull(mixWorkListCallback);
        // The null check runs first, so a null list takes the same branch as an empty one.
        if (list != null && list.size() > 0) {
            mixWorkListCallback.activity.newPage.emptyState.emptyLayout.setVisibility(View.GONE);
            mixWorkListCallback.activity.mixAdapter.setDataList(list);
            mixWorkListCallback.activity.mixAdapter.notifyDataSetChanged();
        } else {
            // The adapter keeps whatever data it held before, so earlier results stay bound behind
            // the empty message.
            mixWorkListCallback.activity.newPage.emptyState.emptyLayout.setVisibility(View.VISIBLE);
            mixWorkListCallback.activity.newPage.emptyState.emptyText.setText(mixWorkListCallback.activity.getString(R.string.search_no_result));
        }
        FaceMixAlbumActivity faceMixAlbumActivity = mixWorkListCallback.activity;
        faceMixAlbumActivity.setupList(faceMixAlbumActivity.mixAdapter, faceMixAlbumActivity.newPage, 3);
    }

    public ShowMixListTask(MixWorkListCallback holder, List list, OffsetStaggeredGridLayoutManager layoutManager) {
        this.holder = holder;
        this.list = list;
        this.layoutManager = layoutManager;
    }
}
