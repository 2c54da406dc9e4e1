/*
 * Builds the home page inside a FrameLayout. It wires a horizontal category strip, a ViewPager2 of
 * six TrendingView tabs, an auto-scrolling looping banner and a Lottie header animation, and sizes
 * the header blocks from the screen width. setupTab connects one tab's adapter and list. Item
 * clicks log stats and open EvviTo or RenmeTia, or run behind a storage permission request. List
 * scrolling moves the shared content block and drives the animation, and pull drags show a hint
 * and can replace the tab's items. The scroll and pull fields are shared by all tabs, and
 * resetTabScroll scrolls other tabs back to the top when one is selected.
 */
package app.home.view;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.airbnb.lottie.RenderMode;
import com.calvinia.cartoon.R;
import com.calvinia.cartoon.bean.HomeToonCategory;
import com.calvinia.cartoon.databinding.LayoutMainHomeBinding;
import com.calvinia.cartoon.feature.evvito.EvviToMainActivity;
import com.calvinia.cartoon.feature.base.BaseAdapter;
import com.calvinia.cartoon.feature.home.MainActivity;
import com.calvinia.cartoon.feature.home.adapter.HomeCategoryAdapter;
import com.calvinia.cartoon.feature.home.adapter.HomeCategoryViewpagerAdapter;
import com.calvinia.cartoon.feature.home.adapter.HomeToonItem;
import com.calvinia.cartoon.feature.home.adapter.HomeToonItemAdapter;
import com.calvinia.cartoon.util.ResultContract;
import com.calvinia.cartoon.view.OffsetStaggeredGridLayoutManager;
import com.calvinia.cartoon.view.loopscrollviewpager.LoopViewPager;
import com.calvinia.cartoon.view.loopscrollviewpager.ScalaPageTransFormer;
import com.calvinia.cartoon.view.loopscrollviewpager.ViewPagerAdapter;

import app.evvito.EvviToManager;
import app.main.core.status.StatusBarHelper;
import d.m.a.util.PermissionHelper;

import app.edit.util.ImageUtils;
import app.home.refresh.HomeToonRecommender;
import app.home.view.dragsort.DragHelper;
import app.home.view.dragsort.DragListener;
import app.home.view.dragsort.DragSortAdapter;
import app.home.view.dragsort.DragViewHolder;
import app.home.view.dragsort.adapter.DragTouchCallback;
import app.manager.ProjectManager;
import app.manager.SelectedTemplate;
import app.manager.StatsLogger;
import app.manager.ToonCategoryManager;
import app.util.DisplayUtil;
import app.util.RemoteUrls;

import common.helper.BitmapToRawWriter;

import java.util.ArrayList;
import java.util.List;

public class RewardPage extends FrameLayout {

    public MainActivity activity;
    public Context context;
    public LayoutMainHomeBinding binding;

    public ActivityResultLauncher<Intent> resultLauncher;
    public HomeCategoryAdapter categoryAdapter;
    public TrendingView cartoonTab;
    public TrendingView designTab;
    public TrendingView motionTab;
    public TrendingView trendingTab;
    public TrendingView recentTab;
    public TrendingView festivalTab;

    public HomeToonItemAdapter festivalAdapter, cartoonAdapter, designAdapter, motionAdapter, trendingAdapter, recentAdapter; // 主页各板块的adapter


    /**
     * Recomputed from scratch at the start of setupTab, so repeated calls do not keep adding to
     * it; after setupTab it is the list's top padding.
     */
    public int headerHeight;

    public OffsetStaggeredGridLayoutManager trendingLayoutManager, recentLayoutManager;

    /**
     * Set to the click task of a template item just before the storage permission request is made.
     */
    public Runnable pendingClickAction;

    /**
     * Largest non-negative pull offset seen in the current drag; reset to 0 by setupTab and after
     * a pull refresh.
     */
    public int maxPullDistance;

    public boolean isTopReached = false;
    /**
     * When this and needsScroll are both true, the next onScrolled on tabs 0 to 4 scrolls that tab
     * by scrollAmount once and clears needsScroll.
     */
    public boolean isScrollPending;
    public boolean needsScroll;
    public int scrollAmount;
    public boolean isRefreshing;
    public int pendingOffset;
    public OffsetStaggeredGridLayoutManager gridLayoutManager;
    public boolean isAnimating = false;
    /**
     * Vertical offset of the last scrolled list; not updated while tab 5 is current, and handed to
     * the task that resetTabScroll posts.
     */
    public int lastScrollOffset;

    public RewardPage(@NonNull Context context) {
        super(context);
        this.context = context;
        // The context must be a MainActivity; any other context throws ClassCastException here.
        activity = (MainActivity) context;

        // Inflated without attaching, then added as this FrameLayout's child on the next line.
        View view = activity.getLayoutInflater().inflate(R.layout.layout_main_home, this, false);
        addView(view);
        // The binding has no bind method, so its views are looked up here.
        binding = new LayoutMainHomeBinding((RelativeLayout) view, view.findViewById(R.id.album),
                view.findViewById(R.id.banner), view.findViewById(R.id.pro),
                view.findViewById(R.id.linearLayout), view.findViewById(R.id.boost),
                view.findViewById(R.id.content), view.findViewById(R.id.progress),
                view.findViewById(R.id.contentBottom), view.findViewById(R.id.rateLayout),
                view.findViewById(R.id.viewPagerLayout), view.findViewById(R.id.featureList),
                view.findViewById(R.id.viewPager), view.findViewById(R.id.description),
                view.findViewById(R.id.viewPager2));

        // AndroidX allows this registration only before the activity reaches STARTED, so the page
        // must be built early in the activity's lifecycle.
        resultLauncher = activity.registerForActivityResult(new ResultContract(),
                new RewardResultCallback(this));

        ButterKnife.bind(this);
        LinearLayoutManager l = new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false);
        binding.featureList.setLayoutManager(l);

        // 设置分类title的RecyclerView
        ArrayList<String> categoryNames = new ArrayList<>();
        List<HomeToonCategory> categories = ToonCategoryManager.getInstance().getCategories();
        // Stops one short of the last category, whose title is replaced by the localized "other"
        // string. With 7 categories the strip gets 6 titles plus "other"; with none, the loop is
        // skipped and only "other" is shown.
        for (int i = 0; i < categories.size() - 1; i++){
            categoryNames.add(categories.get(i).title);
        }
        categoryNames.add(activity.getString(R.string.home_category_other));
        categoryAdapter = new HomeCategoryAdapter(activity, categoryNames);
        binding.featureList.setAdapter(categoryAdapter);
        categoryAdapter.setCallBack(new RewardPageSelectListener(this));

        // 创建viewpager 加入对应的页面
        final ArrayList<View> pages = new ArrayList<>();
        trendingTab = new TrendingView(context);
        festivalTab = new TrendingView(context);
        cartoonTab = new TrendingView(context);
        recentTab = new TrendingView(context);
        designTab = new TrendingView(context);
        motionTab = new TrendingView(context);
        // The order added sets the page indexes used everywhere else: trending 0, festival 1,
        // cartoon 2, design 3, motion 4, recent 5.
        pages.add(trendingTab);
        pages.add(festivalTab);
        pages.add(cartoonTab);
        pages.add(designTab);
        pages.add(motionTab);
        pages.add(recentTab);

        HomeCategoryViewpagerAdapter adapter = new HomeCategoryViewpagerAdapter(pages);
        binding.viewPager2.setAdapter(adapter);

        // A limit of 6 keeps all six pages alive, so each tab's list keeps its state when swiped
        // away.
        binding.viewPager2.setOffscreenPageLimit(6);

        // Runs only after all six tabs exist, because it dereferences their lists;
        // lastScrollOffset is still 0 here.
        resetTabScroll(0);

        binding.viewPager2.registerOnPageChangeCallback(new MainPageChangeListener(this));

        // Check and set SOFTWARE rendering if needed
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N &&
                android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.N_MR1) {
            // On API 24 and 25 only, the Lottie view is switched to software rendering.
            binding.boost.setRenderMode(RenderMode.SOFTWARE);
        }
        // Posted, so the Lottie setup runs after this constructor has returned.
        binding.boost.post(new SetupLottieRunnable(this));


        ArrayList<String> banners = new ArrayList<>();
        ArrayList<Integer> ids = new ArrayList<>();
        ArrayList<String> urls = new ArrayList<>();
        // Three drawable ids and three remote banner URLs are added in the same order and given to
        // the banner adapter as separate lists.
        ids.add(R.drawable.ext_home_pt_banner_material_index_en);
        ids.add(R.drawable.banner_ghibli1);
        ids.add(R.drawable.banner);
        urls.add(RemoteUrls.buildUrl("banner/renmetia_entrance_02.webp"));
        urls.add(RemoteUrls.buildUrl("banner/cyvavo_entrance02.webp"));
        urls.add(RemoteUrls.buildUrl("banner/home_pt_banner.png"));

        // Posted so the banner height is adjusted on a later pass of the UI thread.
        this.binding.viewPagerLayout.post(new AdjustBannerHeightRunnable(this));
        ViewPagerAdapter adapter2 = new ViewPagerAdapter(banners);
        adapter2.layoutRes = R.layout.ayout_main_banner_item;
        adapter2.imageResIds = ids;
        adapter2.imageUrls = urls;
        adapter2.clickListener = new HomeFeatureClickHandler(this);

        LoopViewPager loopViewPager = binding.viewPager;
        // The banner advances every 5000 ms; a nonzero list scroll offset stops it, and it
        // restarts when a list's scroll goes idle.
        loopViewPager.interval = 5000L;
        loopViewPager.startAutoScroll();
        binding.viewPager.setOffscreenPageLimit(3);
        binding.viewPager.setPageTransformer(true, new ScalaPageTransFormer());
        binding.viewPager.setAdapter(adapter2);

        binding.banner.setOnClickListener(new PersonalityClickListener(this));

        binding.description.setVisibility(View.GONE);

        int screenWidth = DisplayUtil.getScreenWidth();
        int height = 206;
        // The banner image is taken as 206/1242 of the screen width, with integer division. At a
        // width of 1080 px this gives 1080*206/1242 = 179, and the strip's top margin becomes 179
        // px minus 22 dp.
        int imageHeight = screenWidth * height / 1242;
        ((RelativeLayout.LayoutParams)binding.linearLayout.getLayoutParams()).topMargin =
                imageHeight - DisplayUtil.dpToPx(22);

        // 设置emptyLayout的topMargin
        this.headerHeight = BitmapToRawWriter.scaleToWidth(500, 1242);
        // The content block's top margin is the scaled header height computed just above; setupTab
        // computes the same base value again before adding to it.
        RelativeLayout.LayoutParams emptyParams = (RelativeLayout.LayoutParams) binding.content.getLayoutParams();
        emptyParams.topMargin = headerHeight;
        binding.content.setLayoutParams(emptyParams);

        // Posted, so it runs after the layout params set above have been applied.
        binding.content.post(new ScrollOffsetRunnable(this));

        // At a width of 1080 px, 1080*400/1242 truncates to 347, which becomes the rate layout's
        // top margin.
        int val2 = DisplayUtil.getScreenWidth() * 400 / 1242;
        RelativeLayout.LayoutParams topParams = (RelativeLayout.LayoutParams) binding.rateLayout.getLayoutParams();
        topParams.topMargin = val2;
        binding.rateLayout.setLayoutParams(topParams);

        binding.content.post(new PostLayoutRunnable(this));
        binding.pro.setOnClickListener(new RewardPurchaseClickListener(this));
        binding.album.setOnClickListener(new SettingClickListener2(this));
    }

    // 判断 listView 是否为 viewPager 当前选中的页面
    public static boolean isCurrentTab(RewardPage page, TrendingView listView) {
        // True only when listView is the very tab stored at the pager's current index. A list from
        // any other tab returns false, so its scroll or drag does not move the shared header.
        return page.binding.viewPager2.getCurrentItem() == 0 && listView.equals(page.trendingTab)
                || page.binding.viewPager2.getCurrentItem() == 1 && listView.equals(page.festivalTab)
                || page.binding.viewPager2.getCurrentItem() == 2 && listView.equals(page.cartoonTab)
                || page.binding.viewPager2.getCurrentItem() == 3 && listView.equals(page.designTab)
                || page.binding.viewPager2.getCurrentItem() == 4 && listView.equals(page.motionTab)
                || page.binding.viewPager2.getCurrentItem() == 5 && listView.equals(page.recentTab);
    }

    /**
     * Raw-typed accessor used by the pull-refresh code in setupTab.
     */
    public static List randomListOf(RewardPage page) {
        return page.getRandomList();
    }

    // 仅 cartoon(2) 与 design(3) 页面有随机列表，其余返回 null
    private List<HomeToonItem> getRandomList() {
        int currentItem = binding.viewPager2.getCurrentItem();
        // The category list is indexed with the tab number, so on tab 3 it must hold at least four
        // categories. The items are rearranged by HomeToonRecommender with that same number.
        return currentItem != 2
                ? currentItem != 3 ? null : HomeToonRecommender.instance.arrangeItems(ToonCategoryManager.getInstance().getCategories().get(3).items, 3)
                : HomeToonRecommender.instance.arrangeItems(ToonCategoryManager.getInstance().getCategories().get(2).items, 2);
    }

    /**
     * The threshold is 0.13: an alpha of 0.1 hides the strip, and 0.13 or more shows it.
     */
    public final void updateOverlayVisibility() {
        float alpha = binding.linearLayout.getAlpha();
        if (alpha < 0.13f) {
            binding.linearLayout.setVisibility(View.GONE);
        } else {
            binding.linearLayout.setVisibility(View.VISIBLE);
        }
    }

    public final void updateHeaderColor(float y) {
        // y：emptyLayout 滑动的y值；
        int emptyLayoutTop = this.binding.content.getTop();
        int bottomHeight = this.binding.viewPagerLayout.getHeight();
        // Exact float equality holds only when the content block sits at the clamp that onScrolled
        // uses. For example, with content top 500 and banner layout height 400, only y = -900
        // counts as on top.
        boolean isOnTop = y == (float) -(emptyLayoutTop + bottomHeight);
        int color;
        if (isOnTop) {
            // Opaque near-white once the block is fully scrolled up; the other branch uses the
            // same RGB with zero alpha, which is transparent.
            color = 0xfffafafa;
            this.binding.content.setBackgroundColor(color);
        } else {
            color = 0xfafafa;
            this.binding.content.setBackgroundColor(color);
        }

        // redmi 手机：调整分类栏高度与位移
        String brand = Build.BRAND;
        // The brand check ignores case and is skipped when Build.BRAND is null.
        if (brand != null && brand.equalsIgnoreCase("redmi")) {
            int statusBarHeight = StatusBarHelper.getInstance().getStatusBarHeight(activity.getWindow());
            int headerHeight = DisplayUtil.dpToPx(50);

            // Update the height of recyclerView
            ViewGroup.LayoutParams params = binding.featureList.getLayoutParams();
            // At the top, the strip grows by the status bar height and shifts down by half of it;
            // otherwise it returns to 50 dp with no shift.
            if (isOnTop) {
                // When at top, add statusBarHeight to headerHeight
                params.height = headerHeight + statusBarHeight;
                binding.featureList.setLayoutParams(params);
                // Adjust translationY to keep content aligned
                binding.featureList.setTranslationY(statusBarHeight / 2f);
            } else {
                // When scrolled, use just headerHeight
                params.height = headerHeight;
                binding.featureList.setLayoutParams(params);
                // Reset translationY
                binding.featureList.setTranslationY(0f);
            }
        }
    }




    /**
     * Wires one tab: click handling on the adapter, list padding and scroll listener, pull-drag
     * listener and scroll-to-top button. The same shared page fields are used for every tab it is
     * called with.
     */
    public final void setupTab(HomeToonItemAdapter adapter, TrendingView listView,
                          OffsetStaggeredGridLayoutManager layoutManager, boolean isTrending) {
        // Resetting before the addition on the later line keeps repeated calls from stacking
        // padding.
        this.headerHeight = BitmapToRawWriter.scaleToWidth(500, 1242);
        adapter.setOnSelectListener(new Holder() {
            @Override
            public void onItemClick(int position, Object data) {
                HomeToonItem item = (HomeToonItem) data;
                // Set for every clicked item before branching on its type.
                ProjectManager.getInstance().recentUsageReport = true;

                // 记录不同的 Tab 标签统计
                if (binding.viewPager2.getCurrentItem() == 0) {
                    StatsLogger.logToonHubEvent("主页_trending_点击模板", "2.2");
                } else if (binding.viewPager2.getCurrentItem() == 1) {
                    StatsLogger.logToonHubEvent("主页_festival_点击模板", "2.2");
                } else if (binding.viewPager2.getCurrentItem() == 2) {
                    StatsLogger.logToonHubEvent("主页_cartoon_点击模板", "2.2");
                } else if (binding.viewPager2.getCurrentItem() == 3) {
                    StatsLogger.logToonHubEvent("主页_design_点击模板", "2.2");
                } else if (binding.viewPager2.getCurrentItem() == 4) {
                    StatsLogger.logToonHubEvent("主页_motion_点击模板", "2.2");
                } else if (binding.viewPager2.getCurrentItem() == 5) {
                    StatsLogger.logToonHubEvent("主页_recent_点击模板", "2.2");
                }

                int itemType = item.type;
                // Type 3 opens EvviTo and type 9 opens RenmeTia, neither asking for
                // permission. Every other type goes through the storage permission request.
                if (itemType == 3) {
                    // Evvito 入口点击
                    SelectedTemplate.instance.select(item);
                    // The EvviTo manager is reset before the activity starts, so it does not
                    // carry state from a previous run.
                    EvviToManager.getInstance().reset();
                    Intent intent = new Intent(activity, EvviToMainActivity.class);
                    activity.startActivity(intent);
                    StatsLogger.logToonHubEvent("Evvito_入口点击", "1.4");
                } else if (itemType == 9) {
                    // RenmeTia 入口点击
                    activity.onClickRlTabRenmeTia();
                    StatsLogger.logToonHubEvent("Evvito_捏脸_入口点击_信息流", "2.3");
                    StatsLogger.logEvvitoFaceHomeEnter();
                } else {
                    // 其他项
                    RewardPage.this.pendingClickAction = new HomeToonItemClickTask(this, item);
                    // Each click replaces the activity's PermissionHelper with a new one whose
                    // result callback belongs to this listener.
                    RewardPage.this.activity.permissionHelper = new PermissionHelper(activity,
                            new OnResultCallback(this));
                    String[] permissions = new String[] {
                            "android.permission.READ_EXTERNAL_STORAGE",
                            "android.permission.WRITE_EXTERNAL_STORAGE"
                    };
                    RewardPage.this.activity.permissionHelper.requestPermissions(permissions);
                }
            }
        });

        // The content block's height is 0 if it has not been laid out yet; the padding then covers
        // only the scaled header plus 5 dp.
        this.headerHeight += DisplayUtil.dpToPx(5.0F) + this.binding.content.getHeight();
        listView.binding.list.setPadding(0, this.headerHeight, 0, DisplayUtil.dpToPx(55));
        listView.binding.list.setAdapter(adapter);
        // With clipping off, items scroll into the top padding area instead of being cut off at
        // it.
        listView.binding.list.setClipToPadding(false);


        listView.binding.list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Total distance the list has scrolled from its start, not the per-event dy.
                int scrollOffset = recyclerView.computeVerticalScrollOffset();

                // 当前不是 Recent Tab 时记录位置（用于保持滑动位置）
                if (binding.viewPager2.getCurrentItem() != 5) {
                    // Recent tab offsets are never stored, so they do not reach the task posted by
                    // resetTabScroll.
                    lastScrollOffset = scrollOffset;
                }

                // 控制滑动按钮显示
                listView.binding.endLayout.setVisibility(
                        scrollOffset > 0 ? View.VISIBLE : View.INVISIBLE
                );

                // 停止轮播
                if (scrollOffset != 0) {
                    // Stopping on every nonzero offset pairs with the restart in
                    // onScrollStateChanged once scrolling goes idle.
                    binding.viewPager.stopAutoScroll();
                }

                binding.boost.getMaxFrame();

                // Lists of tabs not currently shown stop here, so only the visible tab moves the
                // header and runs the animation.
                if (!isCurrentTab(RewardPage.this, listView)) {
                    return;
                }

                // 应用滚动进度动画
                if (activity.bottomBar.homeTab.isSelected()) {
                    // The animation only advances while the bottom bar's home tab is selected.
                    applyScrollProgress(scrollOffset);
                }

                // 控制 Overlay 是否显示
                updateOverlayVisibility();

                // 控制 emptyLayout 移动
                int translation = Math.min(-scrollOffset, 0);
                // The translation is never positive and never below -(content top + banner
                // height). With top 500 and height 400, an offset of 300 gives -300, while an
                // offset of 1200 is clamped to -900, which updateHeaderColor treats as on top.
                int minY = binding.content.getTop();
                int maxOffset = -(minY + binding.viewPagerLayout.getHeight());
                int clampedTranslation = Math.max(translation, maxOffset);
                binding.content.setTranslationY(clampedTranslation);

                // 更新 Header 样式
                updateHeaderColor(clampedTranslation);

                binding.linearLayout.getAlpha();
                binding.viewPager2.getCurrentItem();

                // 切 Tab 后滚动到指定位置
                if (isScrollPending && needsScroll) {
                    // Tab 5 has no case here, so on the recent tab needsScroll keeps its value.
                    switch (binding.viewPager2.getCurrentItem()) {
                        case 0:
                            needsScroll = false;
                            trendingTab.binding.list.scrollBy(0, scrollAmount);
                            break;

                        case 1:
                            needsScroll = false;
                            festivalTab.binding.list.scrollBy(0, scrollAmount);
                            break;

                        case 2:
                            needsScroll = false;
                            cartoonTab.binding.list.scrollBy(0, scrollAmount);
                            break;

                        case 3:
                            needsScroll = false;
                            designTab.binding.list.scrollBy(0, scrollAmount);
                            break;

                        case 4:
                            needsScroll = false;
                            motionTab.binding.list.scrollBy(0, scrollAmount);
                            break;
                    }
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // The adapter receives every scroll state change, not just idle.
                adapter.setScrollState(newState);

                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    binding.viewPager.startAutoScroll();
                }
            }
        });

        ImageUtils.configureRecyclerView(listView.binding.list, 0);
        // The touch callback allows no movement or swipes; in this file the drag helper is used
        // only for the offsets its dragListener reports.
        DragHelper dragHelper = new DragSortAdapter(
                new DragTouchCallback(listView.binding.list, new ItemTouchHelper.Callback() {
                    @Override
                    public int getMovementFlags(@NonNull RecyclerView recyclerView,
                                                @NonNull RecyclerView.ViewHolder holder) {
                        return 0;
                    }

                    @Override
                    public boolean onMove(@NonNull RecyclerView recyclerView,
                                          @NonNull RecyclerView.ViewHolder viewHolder,
                                          @NonNull RecyclerView.ViewHolder target) {
                        return false;
                    }

                    @Override
                    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
                    }
                }));
        // Reset for each tab set up, because the pull distance is shared by all tabs.
        this.maxPullDistance = 0;
        dragHelper.dragListener = new DragListener() {
            @Override
            public void onDrag(DragViewHolder dragViewHolder, int position, float finalOffset) {
                // Negative offsets are ignored entirely.
                if (finalOffset >= 0f) {
                    RewardPage.this.maxPullDistance = (int) Math.max(
                            RewardPage.this.maxPullDistance, finalOffset);

                    // On the trending tab, pulling past 200 and then easing back under 150 shows
                    // the hint; for example, pull to 250, then back to 140.
                    if (isTrending && RewardPage.this.maxPullDistance > 200 && finalOffset < 150.0F) {
                        RewardPage.this.binding.rateLayout.setVisibility(View.VISIBLE);
                    }

                    // An offset of about zero means the pull has returned to rest. A trending pull
                    // that had passed 200 then replaces the adapter's data with randomListOf's
                    // result, which depends on the current tab. It also hides the hint and resets
                    // the pull distance.
                    if (Math.abs(finalOffset) < 1.0E-5) {
                        // 下拉刷新逻辑
                        if (isTrending && RewardPage.this.maxPullDistance > 200) {
                            layoutManager.clearHeightCaches();
                            List<HomeToonItem> newList = RewardPage.randomListOf(RewardPage.this);
                            adapter.setDataList(newList);
                            RewardPage.this.binding.rateLayout.setVisibility(View.INVISIBLE);
                            RewardPage.this.maxPullDistance = 0;
                            StatsLogger.logToonHubEvent("首页_模板刷新", "1.8");
                        }

                        // If the list has moved more than 1 px from its start, the header
                        // animation below is skipped.
                        if (listView.binding.list.computeVerticalScrollOffset() > 1) {
                            return;
                        }
                    }

                    RewardPage.this.binding.boost.getMaxFrame();

                    if (!isCurrentTab(RewardPage.this, listView)) {
                        return;
                    }

                    // 计算动画强度
                    int step = 30 - HomeToonRecommender.easeStepCount(finalOffset);
                    // The step starts at 30 minus the eased count. The alpha on the later line is
                    // (step - 20) / 30 * 0.8: step 25 gives 0.133 and the strip is shown, while
                    // step 24 gives 0.107 and it is hidden.
                    float scale = HomeToonRecommender.easeFadeAmount(finalOffset);

                    // 设置动画进度
                    binding.boost.setProgress(scale);
                    float alpha = (step - 20) / 30.0F * 0.8F;
                    binding.linearLayout.setAlpha(alpha);

                    // 完全淡入
                    if (step == 30) {
                        // Step 30 would give an alpha of only 0.267 from the formula, so full
                        // opacity is forced here.
                        binding.linearLayout.setAlpha(1.0F);
                        StatsLogger.logToonHubEvent("主页_顶端动画", "1.0");
                    }

                    // 控制 Overlay 是否显示
                    updateOverlayVisibility();

                    // 移动 emptyLayout
                    binding.content.setTranslationY(finalOffset);

                    binding.linearLayout.getAlpha();
                    binding.viewPager2.getCurrentItem();
                }
            }
        };

        // The scroll-to-top button is tied to this tab's list; it is shown only while the list
        // offset is above 0.
        listView.binding.endLayout.setOnClickListener(new ScrollToTopClickListener(this, listView));

    }

    /**
     * Template click listener of a tab; page is the home page it belongs to.
     */
    public abstract class Holder implements BaseAdapter.OnItemClickListener {
        /**
         * Keeps the enclosing page for the anonymous click listener created in setupTab.
         */
        public final RewardPage page = RewardPage.this;
    }

    /**
     * Converts a list scroll offset into Lottie progress and strip alpha, used only while the home
     * tab is selected.
     */
    public final void applyScrollProgress(int offset) {
        float value = offset;
        int step = HomeToonRecommender.easeOffsetCount(value);
        float progress = HomeToonRecommender.easeScaleAmount(value);
        binding.boost.setProgress(progress);
        // Alpha is 2 - step / 50 in float division: step 50 gives 1.0, step 90 gives 0.2 but is
        // forced to 1.0 on the next line, and step 94 gives 0.12, which hides the strip.
        binding.linearLayout.setAlpha(2.0F - step / 50.0F);
        if (step == 90) {
            binding.linearLayout.setAlpha(1.0F);
        }
        updateOverlayVisibility();
    }

    /**
     * Scrolls the other tabs' lists to their first item when position is selected. Cases 0 to 4
     * never touch recentTab, and case 5 resets all five other tabs.
     */
    public final void resetTabScroll(int position) {
        switch (position) {
            case 0:
                // Trending 被选中
                cartoonTab.binding.list.scrollToPosition(0);
                designTab.binding.list.scrollToPosition(0);
                motionTab.binding.list.scrollToPosition(0);
                festivalTab.binding.list.scrollToPosition(0);
                // The task carries lastScrollOffset and is posted on one list's queue, so it runs
                // after the scrollToPosition calls above are handled. The festival list is used
                // for tabs 0, 2, 3 and 4, the trending list for tab 1 and the motion list for tab
                // 5.
                festivalTab.binding.list.post(new AssignValueRunnable(this, lastScrollOffset));
                break;

            case 1:
                // Festival 被选中
                cartoonTab.binding.list.scrollToPosition(0);
                designTab.binding.list.scrollToPosition(0);
                motionTab.binding.list.scrollToPosition(0);
                trendingTab.binding.list.scrollToPosition(0);
                trendingTab.binding.list.post(new SetPageIndexTask(this, lastScrollOffset));
                break;

            case 2:
                // Cartoon 被选中
                designTab.binding.list.scrollToPosition(0);
                motionTab.binding.list.scrollToPosition(0);
                trendingTab.binding.list.scrollToPosition(0);
                festivalTab.binding.list.scrollToPosition(0);
                festivalTab.binding.list.post(new SetPositionTask(this, lastScrollOffset));
                break;

            case 3:
                // Design 被选中
                cartoonTab.binding.list.scrollToPosition(0);
                motionTab.binding.list.scrollToPosition(0);
                trendingTab.binding.list.scrollToPosition(0);
                festivalTab.binding.list.scrollToPosition(0);
                festivalTab.binding.list.post(new SetCurrentIndexTask(this, lastScrollOffset));
                break;

            case 4:
                // Motion 被选中
                cartoonTab.binding.list.scrollToPosition(0);
                designTab.binding.list.scrollToPosition(0);
                trendingTab.binding.list.scrollToPosition(0);
                festivalTab.binding.list.scrollToPosition(0);
                festivalTab.binding.list.post(new SetScrollOffsetRunnable(this, lastScrollOffset));
                break;

            case 5:
                // Recent 被选中
                cartoonTab.binding.list.scrollToPosition(0);
                designTab.binding.list.scrollToPosition(0);
                trendingTab.binding.list.scrollToPosition(0);
                festivalTab.binding.list.scrollToPosition(0);
                motionTab.binding.list.scrollToPosition(0);
                motionTab.binding.list.post(new SetCurrentIndexTask2(this, lastScrollOffset));
                break;

            // Resets the same five lists as case 5 but posts nothing; any other position does
            // nothing.
            case 6:
                cartoonTab.binding.list.scrollToPosition(0);
                designTab.binding.list.scrollToPosition(0);
                trendingTab.binding.list.scrollToPosition(0);
                festivalTab.binding.list.scrollToPosition(0);
                motionTab.binding.list.scrollToPosition(0);
                break;

            default:
                break;
        }
    }

}
