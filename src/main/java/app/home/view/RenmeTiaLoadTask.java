/*
 * Gets the works from FBWorkLoadCallback and a grid layout manager. It hides the empty view, hands
 * the works to the list adapter as they are, wires the list with setupList and ends loading with
 * RenmeTiaPage.finishLoad.
 */
package app.home.view;

import android.view.View;

import com.calvinia.cartoon.view.OffsetStaggeredGridLayoutManager;

import java.util.List;

/**
 * Shows loaded works on the RenmeTia page and ends its loading state.
 */
public final class RenmeTiaLoadTask implements Runnable {
    public final FBWorkLoadCallback owner;
    public final List items;
    public final OffsetStaggeredGridLayoutManager layoutManager;

    public RenmeTiaLoadTask(FBWorkLoadCallback owner, List items, OffsetStaggeredGridLayoutManager layoutManager) {
        this.owner = owner;
        this.items = items;
        this.layoutManager = layoutManager;
    }

    @Override
    public final void run() {
        // INVISIBLE keeps the empty view's layout space, unlike GONE. No default works are added
        // and no notifyDataSetChanged is made here.
        owner.page.loadHolder.binding.emptyView.setVisibility(View.INVISIBLE);
        owner.page.listAdapter.setDataList(items);
        owner.page.setupList(owner.page.listAdapter, owner.page.loadHolder,
                layoutManager, true, 2);
        RenmeTiaPage.finishLoad(owner.page);
    }
}
