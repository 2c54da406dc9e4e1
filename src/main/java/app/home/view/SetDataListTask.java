/*
 * Main-thread step that hands a work list to the page adapter, then calls initList with the
 * adapter, holder and layout manager. When the list is empty, it first shows the empty view with
 * the nothing_here text.
 */
package app.home.view;

import android.view.View;

import com.calvinia.cartoon.R;
import com.calvinia.cartoon.view.OffsetStaggeredGridLayoutManager;

import java.util.List;

/* compiled from: lambda */
public final class SetDataListTask implements Runnable {
    public final RenmeTiaPage page;
    public final List list;
    public final OffsetStaggeredGridLayoutManager layoutManager;

    public SetDataListTask(RenmeTiaPage renmeTiaPage, List list, OffsetStaggeredGridLayoutManager offsetStaggeredGridLayoutManager) {
        this.page = renmeTiaPage;
        this.list = list;
        this.layoutManager = offsetStaggeredGridLayoutManager;
    }

    @Override // java.lang.Runnable
    public final void run() {
        RenmeTiaPage page = this.page;
        page.adapter.setDataList(this.list);
        // The empty view is only made visible here and never hidden, so for a non-empty list it
        // keeps its current visibility.
        if (this.list.size() == 0) {
            page.holder.binding.emptyView.setVisibility(View.VISIBLE);
            page.holder.binding.emptyText.setText(page.context.getString(R.string.nothing_here));
        }
        // initList runs for empty and non-empty lists alike, so the list is always set up after
        // new data.
        page.initList(page.adapter, page.holder, this.layoutManager, false, 1);
    }
}
