/*
 * Lays out the face-mix album's pages around a header offset. The offset is computed from measured
 * view positions, so this task must run after layout. The tab view and each of four lists use that
 * offset; every list gets its own two-column staggered layout manager and item adapter. My works
 * and mix works load on the executor, popular loads through the service callback, and search loads
 * through loadWorks. The task also wires the search page's listeners and sizes the top background
 * to the tab bar.
 */
package app.renmetia;

import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.calvinia.cartoon.feature.renmetia.FaceMixAlbumActivity;
import com.calvinia.cartoon.feature.home.adapter.RenmeTiaItemAdapter;
import com.calvinia.cartoon.view.OffsetStaggeredGridLayoutManager;

import d.m.a.o.j.renmetia.RenmeTiaService;
import app.util.DisplayUtil;
import app.util.ThreadUtil;

public final class MixAlbumSetupTask implements Runnable {

    public final FaceMixAlbumActivity activity;

    public MixAlbumSetupTask(FaceMixAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {//顶部title 高度
        int topMenuHeight = activity.binding.topBar.getHeight();
        // headOffset is the tab bar's top plus the top bar's height. For example, a tab bar at 80
        // px with a 120 px top bar gives 200 px; the value is also kept on the activity.
        int headOffset = activity.headOffset = activity.binding.tabBar.getTop() + topMenuHeight;
        // The tab view is moved down by the header offset, and the same offset is passed to it for
        // its own layout.
        activity.tabView.binding.rootView.setTranslationY(headOffset);
        activity.tabView.setHeadOffset(activity.headOffset);
        // SelectImageCallback is set as the tab view's result callback.
        activity.tabView.resultCallback = new SelectImageCallback(activity);

        OffsetStaggeredGridLayoutManager mixWorkListLayoutManager = new OffsetStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // Every list here gets the header offset as topOffset (search adds 50 dp) and 12 dp item
        // spacing on its custom layout manager.
        mixWorkListLayoutManager.topOffset = activity.headOffset;
        mixWorkListLayoutManager.itemSpacing = DisplayUtil.dpToPx(12.0F);
        activity.myWorksPage.binding.recyclerView.setLayoutManager(mixWorkListLayoutManager);
        (activity.myWorksAdapter = new RenmeTiaItemAdapter(activity)).setUseLike(false);
        // My-works items have like and edit turned off, and ads hidden.
        activity.myWorksAdapter.setUseEdit(false);
        activity.myWorksAdapter.setWillHideAd(true);
        // The loader receives this page's layout manager along with the activity.
        LoadWorksListTask loadWorksListTask = new LoadWorksListTask(activity, mixWorkListLayoutManager);
        ThreadUtil.executor.execute(loadWorksListTask);//子线程去加载数据

        // Each page gets a new manager instance because a RecyclerView layout manager can be
        // attached to only one RecyclerView at a time.
        OffsetStaggeredGridLayoutManager mixWorksLayoutManager = new OffsetStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mixWorksLayoutManager.topOffset = activity.headOffset;
        mixWorksLayoutManager.itemSpacing = DisplayUtil.dpToPx(12.0F);
        activity.mixWorksPage.binding.recyclerView.setLayoutManager(mixWorksLayoutManager);
        (activity.mixWorksAdapter = new RenmeTiaItemAdapter(activity)).setWillHideAd(true);
        activity.mixWorksAdapter.setUseEdit(false);
        FaceMixWorksLoader faceMixWorksLoader = new FaceMixWorksLoader(activity, mixWorksLayoutManager);
        ThreadUtil.executor.execute(faceMixWorksLoader);

        OffsetStaggeredGridLayoutManager staggeredGridLayoutManager = new OffsetStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        staggeredGridLayoutManager.topOffset = activity.headOffset;
        staggeredGridLayoutManager.itemSpacing = DisplayUtil.dpToPx(12.0F);
        // Unlike the other pages' managers, popular's manager has scrollable set to false.
        staggeredGridLayoutManager.scrollable = false;
        activity.popularPage.binding.recyclerView.setLayoutManager(staggeredGridLayoutManager);
        (activity.popularAdapter = new RenmeTiaItemAdapter(activity)).setKind(2);
        activity.popularAdapter.setUseEdit(false);
        // Popular works come from the service for the activity's popularQuery, and
        // MixWorkListCallback2 receives the result together with this page's manager.
        RenmeTiaService.Holder.instance.getPopularList(new MixWorkListCallback2(activity, staggeredGridLayoutManager), activity.popularQuery);

        RelativeLayout.LayoutParams refreshLp = (RelativeLayout.LayoutParams) activity.searchPage.binding.refreshLayout.getLayoutParams();
        // dpToPx(0) is 0, so the refresh layout sits flush with the bottom.
        refreshLp.bottomMargin = DisplayUtil.dpToPx(0.0F);
        activity.searchPage.binding.refreshLayout.setLayoutParams(refreshLp);
        RelativeLayout.LayoutParams searchBgLp = (RelativeLayout.LayoutParams) activity.searchPage.binding.searchBackground.getLayoutParams();
        // The search background starts at the header offset, just below the top bar and tabs.
        searchBgLp.topMargin = activity.headOffset;
        activity.searchPage.binding.searchBackground.setLayoutParams(searchBgLp);
        // Pull-down refresh is switched off, and paging is driven by the load-more listener
        // attached below.
        activity.searchPage.binding.refreshLayout.setEnableRefresh(false);
        activity.searchPage.binding.searchBackground.setBackgroundColor(Color.parseColor("#FFFFFF"));
        activity.searchPage.binding.backButton.setOnClickListener(new MixAlbumDialogClickListener(activity));
        //设置searchbar 监听事件
        activity.searchPage.setSearchListener(new SearchQueryListener(activity));
        OffsetStaggeredGridLayoutManager mixStaggeredGridLayoutManager = new OffsetStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // Search results start 50 dp below the header offset, leaving room for the search bar. For
        // example, with a 200 px offset and 3 px per dp, topOffset is 350 px.
        mixStaggeredGridLayoutManager.topOffset = DisplayUtil.dpToPx(50.0F) + activity.headOffset;
        mixStaggeredGridLayoutManager.itemSpacing = DisplayUtil.dpToPx(12.0F);
        activity.searchPage.binding.recyclerView.setLayoutManager(mixStaggeredGridLayoutManager);
        ViewGroup searchList = activity.searchPage.binding.recyclerView;
        // The list gets the same top padding. With setClipToPadding(false), items can scroll up
        // through the padded area while the first item still starts below the search bar.
        searchList.setPadding(0, DisplayUtil.dpToPx(50.0F) + activity.headOffset, 0, 0);
        (activity.searchAdapter = new RenmeTiaItemAdapter(activity)).setUseEdit(false);
        activity.searchPage.binding.recyclerView.setAdapter(activity.searchAdapter);
        activity.searchPage.binding.recyclerView.setClipToPadding(false);
        // The search list's first load goes through the activity's loadWorks with the adapter
        // attached above.
        activity.loadWorks(activity.searchAdapter, 4);
        activity.searchPage.binding.refreshLayout.setOnLoadMoreListener(new MixAlbumRefreshListener(activity));
        activity.searchPage.binding.recyclerView.addOnScrollListener(new MixAlbumScrollListener(activity));

        RelativeLayout.LayoutParams lp2 = (RelativeLayout.LayoutParams) activity.binding.topBackground.getLayoutParams();
        // The top background is as tall as the distance down to the tab bar's top, so it covers
        // the area above the tabs.
        lp2.height = activity.binding.tabBar.getTop();
        activity.binding.topBackground.setLayoutParams(lp2);
    }
}
