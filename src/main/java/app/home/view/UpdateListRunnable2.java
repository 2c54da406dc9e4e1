package app.home.view;

import android.view.View;

import com.calvinia.cartoon.view.OffsetStaggeredGridLayoutManager;

import java.util.List;

/**
 * Shows the favourite works that WorkListLoader already put into the work adapter, or the empty
 * view when there are none, then binds the list.
 */
public final class UpdateListRunnable2 implements Runnable {
    public final RenmeTiaPage page;
    public final List items;
    public final OffsetStaggeredGridLayoutManager layoutManager;

    public UpdateListRunnable2(RenmeTiaPage page, List items, OffsetStaggeredGridLayoutManager layoutManager) {
        this.page = page;
        this.items = items;
        this.layoutManager = layoutManager;
    }

    @Override
    public void run() {
        page.workPage.binding.emptyView.setVisibility(items.size() == 0 ? View.VISIBLE : View.INVISIBLE);
        page.setupWorkList(page.workAdapter, page.workPage, layoutManager, true, 4);
    }
}
