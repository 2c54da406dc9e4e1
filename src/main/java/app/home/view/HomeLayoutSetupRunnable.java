/*
 * Builds the home screen's six tab lists. Trending, festival, cartoon, design and motion each get
 * an OffsetStaggeredGridLayoutManager(2, 1) and a HomeToonItemAdapter filled from home categories
 * 0 to 4, followed by a setupTab call. The recent tab is filled later from saved project ids. Each
 * list's top offset reads the content layout's current height, so the result depends on that
 * layout having been measured, which is why PostLayoutRunnable posts this task onto the content
 * view.
 */
package app.home.view;

import android.widget.RelativeLayout;

import app.manager.ProjectManager;
import app.util.DisplayUtil;
import app.util.helper.BitmapToRawWriter;

import com.calvinia.cartoon.feature.home.adapter.HomeToonItem;
import com.calvinia.cartoon.feature.home.adapter.HomeToonItemAdapter;
import com.calvinia.cartoon.view.OffsetStaggeredGridLayoutManager;

import java.util.List;

public final class HomeLayoutSetupRunnable implements Runnable {
    public final RewardPage page;

    @Override
    public final void run() {
        // The page keeps this manager, the motion one and the recent one in fields; the festival,
        // cartoon and design managers exist only inside this method.
        page.trendingLayoutManager = new OffsetStaggeredGridLayoutManager(2, 1);
        // The offset is the content height plus a header size scaled by screen width plus a 5dp
        // gap. For example, 300px of content, a scaled value of 434px and 15px for 5dp at density
        // 3 give 749px.
        page.trendingLayoutManager.topOffset = (page.binding.content.getHeight() + BitmapToRawWriter.scaleByScreenWidth(500, 1242)) + DisplayUtil.dpToPx(5.0f);
        page.trendingLayoutManager.itemSpacing = DisplayUtil.dpToPx(12.0f);
        page.trendingTab.binding.list.setLayoutManager(page.trendingLayoutManager);
        page.trendingAdapter = new HomeToonItemAdapter(page.context);
        List<HomeToonItem> list = BitmapToRawWriter.getHomeCategory(0).items;
        page.trendingAdapter.setDataList(list);
        // The final setupTab argument is true only for the cartoon and design tabs.
        page.setupTab(page.trendingAdapter, page.trendingTab, page.trendingLayoutManager, false);
        OffsetStaggeredGridLayoutManager gridLayoutManager = new OffsetStaggeredGridLayoutManager(2, 1);
        gridLayoutManager.topOffset = (page.binding.content.getHeight() + BitmapToRawWriter.scaleByScreenWidth(500, 1242)) + DisplayUtil.dpToPx(5.0f);
        gridLayoutManager.itemSpacing = DisplayUtil.dpToPx(12.0f);
        page.festivalTab.binding.list.setLayoutManager(gridLayoutManager);
        page.festivalAdapter = new HomeToonItemAdapter(page.context);
        list = BitmapToRawWriter.getHomeCategory(1).items;
        page.festivalAdapter.setDataList(list);
        page.setupTab(page.festivalAdapter, page.festivalTab, gridLayoutManager, false);
        gridLayoutManager = new OffsetStaggeredGridLayoutManager(2, 1);
        gridLayoutManager.topOffset = (page.binding.content.getHeight() + BitmapToRawWriter.scaleByScreenWidth(500, 1242)) + DisplayUtil.dpToPx(5.0f);
        gridLayoutManager.itemSpacing = DisplayUtil.dpToPx(12.0f);
        page.cartoonTab.binding.list.setLayoutManager(gridLayoutManager);
        page.cartoonAdapter = new HomeToonItemAdapter(page.context);
        list = BitmapToRawWriter.getHomeCategory(2).items;
        page.cartoonAdapter.setDataList(list);
        page.setupTab(page.cartoonAdapter, page.cartoonTab, gridLayoutManager, true);
        gridLayoutManager = new OffsetStaggeredGridLayoutManager(2, 1);
        gridLayoutManager.topOffset = (page.binding.content.getHeight() + BitmapToRawWriter.scaleByScreenWidth(500, 1242)) + DisplayUtil.dpToPx(5.0f);
        gridLayoutManager.itemSpacing = DisplayUtil.dpToPx(12.0f);
        page.designTab.binding.list.setLayoutManager(gridLayoutManager);
        page.designAdapter = new HomeToonItemAdapter(page.context);
        list = BitmapToRawWriter.getHomeCategory(3).items;
        page.designAdapter.setDataList(list);
        page.setupTab(page.designAdapter, page.designTab, gridLayoutManager, true);
        page.gridLayoutManager = new OffsetStaggeredGridLayoutManager(2, 1);
        page.gridLayoutManager.topOffset = (page.binding.content.getHeight() + BitmapToRawWriter.scaleByScreenWidth(500, 1242)) + DisplayUtil.dpToPx(5.0f);
        page.gridLayoutManager.itemSpacing = DisplayUtil.dpToPx(12.0f);
        page.motionTab.binding.list.setLayoutManager(page.gridLayoutManager);
        page.motionAdapter = new HomeToonItemAdapter(page.context);
        list = BitmapToRawWriter.getHomeCategory(4).items;
        page.motionAdapter.setDataList(list);
        page.setupTab(page.motionAdapter, page.motionTab, page.gridLayoutManager, false);
        // Integer arithmetic truncates: a 1080px-wide screen gives 540000 / 1242 = 434.
        page.headerHeight = (DisplayUtil.getScreenWidth() * 500) / 1242;
        // Two separate project-id loads start from this method: this one reports to
        // EmptyListCallback, and the one below reports to HomeToonListCallback.
        ProjectManager.getInstance().loadProjectIds(new EmptyListCallback(page));
        page.recentLayoutManager = new OffsetStaggeredGridLayoutManager(2, 1);
        page.recentLayoutManager.topOffset = (page.binding.content.getHeight() + BitmapToRawWriter.scaleByScreenWidth(500, 1242)) + DisplayUtil.dpToPx(5.0f);
        page.recentLayoutManager.itemSpacing = DisplayUtil.dpToPx(12.0f);
        page.recentTab.binding.list.setLayoutManager(page.recentLayoutManager);
        page.recentAdapter = new HomeToonItemAdapter(page.context);
        // Unlike the category tabs, the recent adapter gets no data list here; it is marked with
        // setWillHideAd(true) and filled through the callback below.
        page.recentAdapter.setWillHideAd(true);
        // recentAdapter is assigned before this request starts, so the callback finds the adapter
        // already in place.
        ProjectManager.getInstance().loadProjectIds(new HomeToonListCallback(page));
        page.setupTab(page.recentAdapter, page.recentTab, page.recentLayoutManager, false);
        // The recent tab's background is pushed below the header. Its top margin is the scaled
        // header value plus the view pager layout height minus 10dp, for example 434 + 200 - 30 =
        // 604px at density 3.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) page.recentTab.binding.background.getLayoutParams();
        layoutParams.topMargin = (BitmapToRawWriter.scaleByScreenWidth(500, 1242) + page.binding.viewPagerLayout.getHeight()) - DisplayUtil.dpToPx(10.0f);
        page.recentTab.binding.background.setLayoutParams(layoutParams);
    }

    public HomeLayoutSetupRunnable(RewardPage homeFragment) {
        this.page = homeFragment;
    }
}
