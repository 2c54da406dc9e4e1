/*
 * Builds the page's three work lists and its search view once the header has been measured, so
 * that every list starts below the header. It first computes headerBottom, then gives each section
 * a two-column staggered layout manager offset by that value. Hot and newest works load on the
 * shared executor, and the popular list loads through the service with the page's fetch key. The
 * search view then gets its listeners, adapter and a layout pushed a further 50 dp down. Every
 * step after the first reads headerBottom, so the first assignment must stay first.
 */
package app.home.view;

import android.widget.RelativeLayout;

import com.calvinia.cartoon.feature.home.adapter.RenmeTiaItemAdapter;
import com.calvinia.cartoon.view.OffsetStaggeredGridLayoutManager;

import d.m.a.o.j.renmetia.RenmeTiaService;
import app.util.DisplayUtil;
import app.prefs.PrefsManager;
import app.util.ThreadUtil;

public final class LayoutSetupTask implements Runnable {
    public final RenmeTiaPage page;

    public LayoutSetupTask(final RenmeTiaPage page) {
        this.page = page;
    }

    @Override
    public final void run() {
        // headerBottom is the header's bottom edge plus a 5 dp gap. If the height is 300 px, the
        // top is 0 and dpToPx(5) returns 10, the result is 310.
        this.page.headerBottom = this.page.binding.headerLayout.getHeight() + this.page.binding.headerLayout.getTop() + DisplayUtil.dpToPx(5.0f);
        final OffsetStaggeredGridLayoutManager hotLayoutManager = new OffsetStaggeredGridLayoutManager(2, 1);
        hotLayoutManager.topOffset = this.page.headerBottom;
        hotLayoutManager.itemSpacing = DisplayUtil.dpToPx(12.0f);
        this.page.hotSection.binding.recyclerView.setLayoutManager(hotLayoutManager);
        this.page.hotAdapter = new RenmeTiaItemAdapter(this.page.context);
        this.page.hotAdapter.setUseLike(false);
        this.page.hotAdapter.setWillHideAd(true);
        // Loading runs off the calling thread. The task receives the page and this list's own
        // layout manager.
        ThreadUtil.executor.execute(new LoadHotWorksTask(this.page, hotLayoutManager));
        final OffsetStaggeredGridLayoutManager newestLayoutManager = new OffsetStaggeredGridLayoutManager(2, 1);
        newestLayoutManager.topOffset = this.page.headerBottom;
        newestLayoutManager.itemSpacing = DisplayUtil.dpToPx(12.0f);
        this.page.newestSection.binding.recyclerView.setLayoutManager(newestLayoutManager);
        this.page.newestAdapter = new RenmeTiaItemAdapter(this.page.context);
        this.page.newestAdapter.setWillHideAd(true);
        ThreadUtil.executor.execute(new LoadNewestWorksTask(this.page, newestLayoutManager));
        final OffsetStaggeredGridLayoutManager listLayoutManager = new OffsetStaggeredGridLayoutManager(2, 1);
        listLayoutManager.topOffset = this.page.headerBottom;
        listLayoutManager.itemSpacing = DisplayUtil.dpToPx(12.0f);
        // Only this list's layout manager has scrolling turned off.
        listLayoutManager.scrollable = false;
        this.page.listSection.binding.recyclerView.setLayoutManager(listLayoutManager);
        this.page.listAdapter = new RenmeTiaItemAdapter(this.page.context);
        this.page.listAdapter.setKind(2);
        // The preference defaults to true when unset. While it is true, the default works are
        // shown at once, before the popular list arrives.
        if (PrefsManager.getInstance().getSpUtil().preferences.getBoolean("isNewFBUser", true)) {
            this.page.listAdapter.setDataList(this.page.defaultWorks);
            this.page.listAdapter.notifyDataSetChanged();
        }
        // The popular list's callback receives the list's layout manager. The request is keyed by
        // the page's fetchKey.
        RenmeTiaService.Holder.instance.getPopularList(new FBWorkLoadCallback(this.page, listLayoutManager), this.page.fetchKey);
        final RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)this.page.searchView.binding.emptyLayout.getLayoutParams();
        // Subtracting the same 5 dp puts the empty layout exactly at the header's measured bottom
        // (height plus top), cancelling the gap added to headerBottom.
        params.topMargin = this.page.headerBottom - DisplayUtil.dpToPx(5.0f);
        this.page.searchView.binding.emptyLayout.setLayoutParams(params);
        // searchHeight reads the tab layout's current height, so it also needs the layout pass to
        // have run.
        this.page.searchHeight = this.page.binding.tabLayout.getHeight();
        this.page.searchView.binding.refreshLayout.r(false);
        this.page.searchView.binding.clearIcon.setOnClickListener(new ShowDialogClickListener(this.page));
        // Setting a listener for when the user submits a search query.
        this.page.searchView.setSearchListener(new SearchListener(this.page));
        // Layout of the search result list.
        final OffsetStaggeredGridLayoutManager searchLayoutManager = new OffsetStaggeredGridLayoutManager(2, 1);
        // Search results start 50 dp below headerBottom. With headerBottom at 310 px and
        // dpToPx(50) at 100, that is 410.
        searchLayoutManager.topOffset = this.page.headerBottom + DisplayUtil.dpToPx(50.0f);
        searchLayoutManager.itemSpacing = DisplayUtil.dpToPx(12.0f);
        this.page.searchView.binding.recyclerView.setLayoutManager(searchLayoutManager);
        // The matching top padding, together with clipToPadding off below, lets items scroll up
        // through the padded area instead of being cut at its edge.
        this.page.searchView.binding.recyclerView.setPadding(0, this.page.headerBottom + DisplayUtil.dpToPx(50.0f), 0, 0);
        this.page.searchAdapter = new RenmeTiaItemAdapter(this.page.context);
        this.page.searchView.binding.recyclerView.setAdapter(this.page.searchAdapter);
        this.page.searchView.binding.recyclerView.setClipToPadding(false);
        this.page.bindAdapter(this.page.searchAdapter, 3);
        // The refresh and scroll listeners are added last, after the adapter and layout manager
        // are in place.
        this.page.searchView.binding.refreshLayout.t(new RefreshListener(this.page));
        this.page.searchView.binding.recyclerView.addOnScrollListener(new ParallaxScrollListener(this.page));
    }
}
