/*
 * Main-thread step that shows a loaded list of works on the page's work tab. When the list is null
 * or empty it shows the empty view with the nothing-here text instead. In both cases it then runs
 * setupWorkList for that tab with the supplied layout manager.
 */
package app.home.view;

import android.view.View;

import com.calvinia.cartoon.R;
import com.calvinia.cartoon.view.OffsetStaggeredGridLayoutManager;

import java.util.List;

public final class ListUpdateRunnable implements Runnable {
    public final FBWorkLoadCallback2 callback;
    public final List list;
    public final OffsetStaggeredGridLayoutManager layoutManager;

    @Override
    public final void run() {
        // Null and empty lists both take the empty-view branch, which leaves the adapter's earlier
        // data in place.
        if (list != null && list.size() > 0) {
            callback.presenter.workAdapter.setDataList(list);
            callback.presenter.workAdapter.notifyDataSetChanged();
        } else {
            callback.presenter.workPage.binding.emptyView.setVisibility(View.VISIBLE);
            RenmeTiaPage page = callback.presenter;
            page.workPage.binding.tvEmpty.setText(page.baseActivity.getString(R.string.nothing_here));
        }
        RenmeTiaPage page = callback.presenter;
        // Setup runs after either branch, so the tab is configured even when nothing was loaded.
        page.setupWorkList(page.workAdapter, page.workPage, layoutManager, true, 4);
    }

    public ListUpdateRunnable(FBWorkLoadCallback2 callback, List list, OffsetStaggeredGridLayoutManager layoutManager) {
        this.callback = callback;
        this.list = list;
        this.layoutManager = layoutManager;
    }
}
