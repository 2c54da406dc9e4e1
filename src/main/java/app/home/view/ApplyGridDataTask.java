/*
 * Pushes a prepared item list into the owner's grid: it hides the grid's empty placeholder, gives
 * the list to the grid adapter, then has the page rebind the list with the given layout manager.
 */
package app.home.view;

import android.view.View;

import com.calvinia.cartoon.view.OffsetStaggeredGridLayoutManager;

import java.util.List;

public final class ApplyGridDataTask implements Runnable {
    public final FBWorkLoadCallback2 owner;
    public final List items;
    public final OffsetStaggeredGridLayoutManager layoutManager;

    public ApplyGridDataTask(FBWorkLoadCallback2 owner,
                             List items,
                             OffsetStaggeredGridLayoutManager layoutManager) {
        this.owner = owner;
        this.items = items;
        this.layoutManager = layoutManager;
    }

    @Override
    public final void run() {
        // INVISIBLE rather than GONE keeps the placeholder's space in the layout while it is
        // hidden.
        owner.presenter.gridBinding.emptyLayout.container.setVisibility(View.INVISIBLE);
        owner.presenter.gridAdapter.setDataList(items);
        RenmeTiaPage page = owner.presenter;
        page.bindList(page.gridAdapter, page.gridBinding, layoutManager, true, 4);
    }
}
