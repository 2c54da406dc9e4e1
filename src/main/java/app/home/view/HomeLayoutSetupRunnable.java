package app.home.view;

import android.widget.RelativeLayout;

import app.manager.ProjectManager;
import app.util.DisplayUtil;
import app.util.helper.BitmapToRawWriter;

import com.calvinia.cartoon.bean.HomeToonCategory;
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
        homeFragment.layoutMgr = new OffsetStaggeredGridLayoutManager(2, 1);
        // Grid content starts below the top layout, plus screen width × 500 / 1242, plus 5 dp.
        // Example: top layout 200, width 1080 (434) and 5 dp at density 3 (15) give 649.
        homeFragment.layoutMgr.topOffset = (homeFragment.binding.topLayout.getHeight() + BitmapToRawWriter.scaleByScreenWidth(500, 1242)) + DisplayUtil.dpToPx(5.0f);
        homeFragment.layoutMgr.itemSpacing = DisplayUtil.dpToPx(12.0f);
        homeFragment.gridPage.binding.recyclerView.setLayoutManager(homeFragment.layoutMgr);
        homeFragment.gridAdapter = new HomeToonItemAdapter(homeFragment.context);
        List<HomeToonItem> list = ((HomeToonCategory) BitmapToRawWriter.getHomeCategory(0)).items;
        homeFragment.gridAdapter.setDataList(list);
        homeFragment.setupPage(homeFragment.gridAdapter, homeFragment.gridPage, homeFragment.layoutMgr, false);
        // Each tab needs its own layout manager, because a RecyclerView layout manager cannot be
        // attached to two lists.
        OffsetStaggeredGridLayoutManager gridLayoutManager = new OffsetStaggeredGridLayoutManager(2, 1);
        gridLayoutManager.topOffset = (homeFragment.binding.topLayout.getHeight() + BitmapToRawWriter.scaleByScreenWidth(500, 1242)) + DisplayUtil.dpToPx(5.0f);
        gridLayoutManager.itemSpacing = DisplayUtil.dpToPx(12.0f);
        homeFragment.hotPage.binding.recyclerView.setLayoutManager(gridLayoutManager);
        homeFragment.hotAdapter = new HomeToonItemAdapter(homeFragment.context);
        list = ((HomeToonCategory) BitmapToRawWriter.getHomeCategory(1)).items;
        homeFragment.hotAdapter.setDataList(list);
        homeFragment.setupPage(homeFragment.hotAdapter, homeFragment.hotPage, gridLayoutManager, false);
        gridLayoutManager = new OffsetStaggeredGridLayoutManager(2, 1);
        gridLayoutManager.topOffset = (homeFragment.binding.topLayout.getHeight() + BitmapToRawWriter.scaleByScreenWidth(500, 1242)) + DisplayUtil.dpToPx(5.0f);
        gridLayoutManager.itemSpacing = DisplayUtil.dpToPx(12.0f);
        homeFragment.fashionPage.binding.recyclerView.setLayoutManager(gridLayoutManager);
        homeFragment.fashionAdapter = new HomeToonItemAdapter(homeFragment.context);
        list = ((HomeToonCategory) BitmapToRawWriter.getHomeCategory(2)).items;
        homeFragment.fashionAdapter.setDataList(list);
        homeFragment.setupPage(homeFragment.fashionAdapter, homeFragment.fashionPage, gridLayoutManager, true);
        gridLayoutManager = new OffsetStaggeredGridLayoutManager(2, 1);
        gridLayoutManager.topOffset = (homeFragment.binding.topLayout.getHeight() + BitmapToRawWriter.scaleByScreenWidth(500, 1242)) + DisplayUtil.dpToPx(5.0f);
        gridLayoutManager.itemSpacing = DisplayUtil.dpToPx(12.0f);
        homeFragment.artPage.binding.recyclerView.setLayoutManager(gridLayoutManager);
        homeFragment.artAdapter = new HomeToonItemAdapter(homeFragment.context);
        list = ((HomeToonCategory) BitmapToRawWriter.getHomeCategory(3)).items;
        homeFragment.artAdapter.setDataList(list);
        homeFragment.setupPage(homeFragment.artAdapter, homeFragment.artPage, gridLayoutManager, true);
        homeFragment.gridMgr = new OffsetStaggeredGridLayoutManager(2, 1);
        homeFragment.gridMgr.topOffset = (homeFragment.binding.topLayout.getHeight() + BitmapToRawWriter.scaleByScreenWidth(500, 1242)) + DisplayUtil.dpToPx(5.0f);
        homeFragment.gridMgr.itemSpacing = DisplayUtil.dpToPx(12.0f);
        homeFragment.videoPage.binding.recyclerView.setLayoutManager(homeFragment.gridMgr);
        homeFragment.videoAdapter = new HomeToonItemAdapter(homeFragment.context);
        list = ((HomeToonCategory) BitmapToRawWriter.getHomeCategory(4)).items;
        homeFragment.videoAdapter.setDataList(list);
        homeFragment.setupPage(homeFragment.videoAdapter, homeFragment.videoPage, homeFragment.gridMgr, false);
        // Integer math: on a 1080 px wide screen, 1080 * 500 / 1242 = 434.
        homeFragment.headerHeight = (DisplayUtil.getScreenWidth() * 500) / 1242;
        // Project ids are loaded twice, once for this callback and once for the recent list below.
        ProjectManager.getInstance().loadProjectIds(new EmptyListCallback(homeFragment));
        homeFragment.staggerMgr = new OffsetStaggeredGridLayoutManager(2, 1);
        homeFragment.staggerMgr.topOffset = (homeFragment.binding.topLayout.getHeight() + BitmapToRawWriter.scaleByScreenWidth(500, 1242)) + DisplayUtil.dpToPx(5.0f);
        homeFragment.staggerMgr.itemSpacing = DisplayUtil.dpToPx(12.0f);
        homeFragment.recentPage.binding.recyclerView.setLayoutManager(homeFragment.staggerMgr);
        homeFragment.recentAdapter = new HomeToonItemAdapter(homeFragment.context);
        // Only the recent list is set to hide ads.
        homeFragment.recentAdapter.setWillHideAd(true);
        ProjectManager.getInstance().loadProjectIds(new HomeToonListCallback(homeFragment));
        homeFragment.setupPage(homeFragment.recentAdapter, homeFragment.recentPage, homeFragment.staggerMgr, false);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) homeFragment.recentPage.binding.tvEmpty.getLayoutParams();
        // The empty text is placed by the scaled header height plus the title bar height, less 10
        // dp.
        layoutParams.topMargin = (BitmapToRawWriter.scaleByScreenWidth(500, 1242) + homeFragment.binding.titleBar.getHeight()) - DisplayUtil.dpToPx(10.0f);
        homeFragment.recentPage.binding.tvEmpty.setLayoutParams(layoutParams);
    }

    public HomeLayoutSetupRunnable(RewardPage homeFragment) {
        this.page = homeFragment;
    }
}
