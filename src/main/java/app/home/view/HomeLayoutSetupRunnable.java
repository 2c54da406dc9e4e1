package app.home.view;

import android.widget.RelativeLayout;

import app.manager.ProjectManager;
import app.util.DisplayUtil;
import app.util.helper.BitmapToRawWriter;

import com.calvinia.cartoon.feature.home.adapter.HomeToonItem;
import com.calvinia.cartoon.feature.home.adapter.HomeToonItemAdapter;
import com.calvinia.cartoon.view.OffsetStaggeredGridLayoutManager;

import java.util.List;

/**
 * Builds the six home tabs. It reads topLayout and titleBar heights, so it must run after layout.
 */
public final class HomeLayoutSetupRunnable implements Runnable {
    public final RewardPage page;

    @Override
    public final void run() {
        RewardPage homeFragment = this.page;
        homeFragment.trendingLayoutManager = new OffsetStaggeredGridLayoutManager(2, 1);
        // Grid content starts below the top layout, plus screen width × 500 / 1242, plus 5 dp.
        // Example: top layout 200, width 1080 (434) and 5 dp at density 3 (15) give 649.
        homeFragment.trendingLayoutManager.topOffset = (homeFragment.binding.content.getHeight() + BitmapToRawWriter.scaleByScreenWidth(500, 1242)) + DisplayUtil.dpToPx(5.0f);
        homeFragment.trendingLayoutManager.itemSpacing = DisplayUtil.dpToPx(12.0f);
        homeFragment.trendingTab.binding.list.setLayoutManager(homeFragment.trendingLayoutManager);
        homeFragment.trendingAdapter = new HomeToonItemAdapter(homeFragment.context);
        List<HomeToonItem> list = BitmapToRawWriter.getHomeCategory(0).items;
        homeFragment.trendingAdapter.setDataList(list);
        homeFragment.setupTab(homeFragment.trendingAdapter, homeFragment.trendingTab, homeFragment.trendingLayoutManager, false);
        // Each tab needs its own layout manager, because a RecyclerView layout manager cannot be
        // attached to two lists.
        OffsetStaggeredGridLayoutManager gridLayoutManager = new OffsetStaggeredGridLayoutManager(2, 1);
        gridLayoutManager.topOffset = (homeFragment.binding.content.getHeight() + BitmapToRawWriter.scaleByScreenWidth(500, 1242)) + DisplayUtil.dpToPx(5.0f);
        gridLayoutManager.itemSpacing = DisplayUtil.dpToPx(12.0f);
        homeFragment.festivalTab.binding.list.setLayoutManager(gridLayoutManager);
        homeFragment.festivalAdapter = new HomeToonItemAdapter(homeFragment.context);
        list = BitmapToRawWriter.getHomeCategory(1).items;
        homeFragment.festivalAdapter.setDataList(list);
        homeFragment.setupTab(homeFragment.festivalAdapter, homeFragment.festivalTab, gridLayoutManager, false);
        gridLayoutManager = new OffsetStaggeredGridLayoutManager(2, 1);
        gridLayoutManager.topOffset = (homeFragment.binding.content.getHeight() + BitmapToRawWriter.scaleByScreenWidth(500, 1242)) + DisplayUtil.dpToPx(5.0f);
        gridLayoutManager.itemSpacing = DisplayUtil.dpToPx(12.0f);
        homeFragment.cartoonTab.binding.list.setLayoutManager(gridLayoutManager);
        homeFragment.cartoonAdapter = new HomeToonItemAdapter(homeFragment.context);
        list = BitmapToRawWriter.getHomeCategory(2).items;
        homeFragment.cartoonAdapter.setDataList(list);
        homeFragment.setupTab(homeFragment.cartoonAdapter, homeFragment.cartoonTab, gridLayoutManager, true);
        gridLayoutManager = new OffsetStaggeredGridLayoutManager(2, 1);
        gridLayoutManager.topOffset = (homeFragment.binding.content.getHeight() + BitmapToRawWriter.scaleByScreenWidth(500, 1242)) + DisplayUtil.dpToPx(5.0f);
        gridLayoutManager.itemSpacing = DisplayUtil.dpToPx(12.0f);
        homeFragment.designTab.binding.list.setLayoutManager(gridLayoutManager);
        homeFragment.designAdapter = new HomeToonItemAdapter(homeFragment.context);
        list = BitmapToRawWriter.getHomeCategory(3).items;
        homeFragment.designAdapter.setDataList(list);
        homeFragment.setupTab(homeFragment.designAdapter, homeFragment.designTab, gridLayoutManager, true);
        homeFragment.gridLayoutManager = new OffsetStaggeredGridLayoutManager(2, 1);
        homeFragment.gridLayoutManager.topOffset = (homeFragment.binding.content.getHeight() + BitmapToRawWriter.scaleByScreenWidth(500, 1242)) + DisplayUtil.dpToPx(5.0f);
        homeFragment.gridLayoutManager.itemSpacing = DisplayUtil.dpToPx(12.0f);
        homeFragment.motionTab.binding.list.setLayoutManager(homeFragment.gridLayoutManager);
        homeFragment.motionAdapter = new HomeToonItemAdapter(homeFragment.context);
        list = BitmapToRawWriter.getHomeCategory(4).items;
        homeFragment.motionAdapter.setDataList(list);
        homeFragment.setupTab(homeFragment.motionAdapter, homeFragment.motionTab, homeFragment.gridLayoutManager, false);
        // Integer math: on a 1080 px wide screen, 1080 * 500 / 1242 = 434.
        homeFragment.headerHeight = (DisplayUtil.getScreenWidth() * 500) / 1242;
        // Project ids are loaded twice, once for this callback and once for the recent list below.
        ProjectManager.getInstance().loadProjectIds(new EmptyListCallback(homeFragment));
        homeFragment.recentLayoutManager = new OffsetStaggeredGridLayoutManager(2, 1);
        homeFragment.recentLayoutManager.topOffset = (homeFragment.binding.content.getHeight() + BitmapToRawWriter.scaleByScreenWidth(500, 1242)) + DisplayUtil.dpToPx(5.0f);
        homeFragment.recentLayoutManager.itemSpacing = DisplayUtil.dpToPx(12.0f);
        homeFragment.recentTab.binding.list.setLayoutManager(homeFragment.recentLayoutManager);
        homeFragment.recentAdapter = new HomeToonItemAdapter(homeFragment.context);
        // Only the recent list is set to hide ads.
        homeFragment.recentAdapter.setWillHideAd(true);
        ProjectManager.getInstance().loadProjectIds(new HomeToonListCallback(homeFragment));
        homeFragment.setupTab(homeFragment.recentAdapter, homeFragment.recentTab, homeFragment.recentLayoutManager, false);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) homeFragment.recentTab.binding.background.getLayoutParams();
        // The empty text is placed by the scaled header height plus the title bar height, less 10
        // dp.
        layoutParams.topMargin = (BitmapToRawWriter.scaleByScreenWidth(500, 1242) + homeFragment.binding.viewPagerLayout.getHeight()) - DisplayUtil.dpToPx(10.0f);
        homeFragment.recentTab.binding.background.setLayoutParams(layoutParams);
    }

    public HomeLayoutSetupRunnable(RewardPage homeFragment) {
        this.page = homeFragment;
    }
}
