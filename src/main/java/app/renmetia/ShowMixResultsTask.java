/*
 * Puts a result list into the mix adapter for the new page and calls setupList. Unlike
 * ShowMixListTask, it has no empty-list branch and no message.
 */
package app.renmetia;

import android.view.View;

import com.calvinia.cartoon.feature.renmetia.FaceMixAlbumActivity;
import com.calvinia.cartoon.view.OffsetStaggeredGridLayoutManager;

import java.util.List;

public final class ShowMixResultsTask implements Runnable {
    public final MixWorkListCallback holder;
    public final List list;
    public final OffsetStaggeredGridLayoutManager layoutManager;

    @Override
    public final void run() {
        MixWorkListCallback mixWorkListCallback = holder;
        // The empty state is hidden whatever the list holds.
        mixWorkListCallback.activity.newPage.emptyState.emptyLayout.setVisibility(View.INVISIBLE);
        // The list is passed on as given, including a null or empty list, and no
        // notifyDataSetChanged is issued here.
        mixWorkListCallback.activity.mixAdapter.setDataList(list);
        FaceMixAlbumActivity faceMixAlbumActivity = mixWorkListCallback.activity;
        // setupList receives the same adapter, page and count of 3 as in ShowMixListTask.
        faceMixAlbumActivity.setupList(faceMixAlbumActivity.mixAdapter, faceMixAlbumActivity.newPage, 3);
    }

    public ShowMixResultsTask(MixWorkListCallback holder, List list, OffsetStaggeredGridLayoutManager layoutManager) {
        this.holder = holder;
        this.list = list;
        this.layoutManager = layoutManager;
    }
}
