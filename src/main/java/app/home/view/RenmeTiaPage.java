/*
 * Builds the face-work page in code: a search bar, an entry button, four tabs and four stacked
 * list sections, of which showTab keeps one visible. Popular and new lists are paged from
 * RenmeTiaService with pull-to-refresh and load-more. Favorites and mine load when their tab is
 * selected, and search results reuse the mine section. Tapping a work reports the click, records
 * it as recent and opens a menu whose collect, share, report, delete and check actions go to the
 * service, with callbacks posting UI work to the main thread. Many alias fields name the same
 * sections and adapters.
 */
package app.home.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.calvinia.cartoon.R;
import com.calvinia.cartoon.databinding.ItemRenmeTiaListBinding;
import com.calvinia.cartoon.feature.base.BaseAdapter;
import com.calvinia.cartoon.feature.evvito.view.EvviToRefreshHeader;
import com.calvinia.cartoon.feature.home.MainActivity;
import com.calvinia.cartoon.feature.home.adapter.RenmeTiaItemAdapter;
import com.calvinia.cartoon.feature.renmetia.bean.FBUserWork;
import com.calvinia.cartoon.feature.renmetia.FaceMixAlbumActivity;
import com.calvinia.cartoon.feature.renmetia.bean.FBWork;
import com.calvinia.cartoon.view.OffsetStaggeredGridLayoutManager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.dialog.ConfirmDialog;
import app.dialog.LoadingDialog;
import app.dialog.MessageDialog;
import app.renmetia.RenmeTiaPaths;
import app.util.DisplayUtil;
import app.util.ThreadUtil;
import d.m.a.o.j.renmetia.RenmeTiaManager;
import d.m.a.o.j.renmetia.RenmeTiaService;

/**
 * 首页的捏脸作品页：热门、最新、收藏、我的（最近）四个列表，顶部搜索。
 * 作品可点击、收藏、分享、举报、删除和检查，都经 RenmeTiaService 发往服务器。
 * MainActivity 用 new RenmeTiaPage(activity) 创建，放进它的页面列表。
 */
public class RenmeTiaPage extends FrameLayout implements OnRefreshLoadMoreListener {
    /**
     * The tab constants double as indexes into sections and tabs.
     */
    public static final int TAB_POPULAR = 0;
    public static final int TAB_NEW = 1;
    public static final int TAB_FAVORITES = 2;
    public static final int TAB_MINE = 3;

    /** 当前显示的列表 */
    public static int pageType = TAB_POPULAR;

    /**
     * activity and baseActivity are the same object, and context is that same activity.
     */
    public final MainActivity activity;
    public final MainActivity baseActivity;
    public final Context context;

    /** 一个列表区：列表、加载圈和空提示 */
    public static class SectionViews {
        /**
         * Children are added as refresh layout, empty hint, then progress bar, so the progress bar
         * draws on top of the other two.
         */
        public final FrameLayout root;
        /** 列表外的下拉刷新和上拉加载（热门、最新和搜索结果上打开） */
        public final SmartRefreshLayout refreshLayout;
        public final RecyclerView recyclerView;
        public final ProgressBar progress;
        /** progress 的别名 */
        public final View loadingView;
        public final EmptyViews emptyLayout;
        /** emptyLayout.container 与 emptyLayout.hintText 的别名 */
        public final View emptyView;
        public final TextView emptyText;
        public final TextView tvEmpty;

        /**
         * Refresh and load-more both start disabled. initViews turns them on only for the popular
         * and new sections, and gives the mine section just a load-more listener.
         */
        public SectionViews(Context context) {
            root = new FrameLayout(context);
            refreshLayout = new SmartRefreshLayout(context);
            refreshLayout.setRefreshHeader(new EvviToRefreshHeader(context));
            refreshLayout.setRefreshFooter(new FaceMixAlbumActivity.LoadMoreFooter(context));
            refreshLayout.setEnableRefresh(false);
            refreshLayout.setEnableLoadMore(false);
            recyclerView = new RecyclerView(context);
            refreshLayout.addView(recyclerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            root.addView(refreshLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            emptyLayout = new EmptyViews(context);
            // The empty hint starts INVISIBLE and the progress bar GONE, so a new section shows
            // only its list.
            emptyLayout.container.setVisibility(View.INVISIBLE);
            root.addView(emptyLayout.container, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            progress = new ProgressBar(context);
            progress.setVisibility(View.GONE);
            root.addView(progress, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            loadingView = progress;
            emptyView = emptyLayout.container;
            emptyText = emptyLayout.hintText;
            tvEmpty = emptyLayout.hintText;
        }
    }

    /**
     * A centered hint text inside a centered container; SectionViews keeps both and aliases the
     * text twice.
     */
    public static class EmptyViews {
        public final LinearLayout container;
        public final TextView hintText;

        public EmptyViews(Context context) {
            container = new LinearLayout(context);
            container.setGravity(Gravity.CENTER);
            hintText = new TextView(context);
            hintText.setGravity(Gravity.CENTER);
            container.addView(hintText);
        }
    }

    /**
     * Wraps one SectionViews; setupList, initList and setupWorkList take a Section and unwrap its
     * binding.
     */
    public static class Section {
        public final SectionViews binding;

        public Section(Context context) {
            binding = new SectionViews(context);
        }
    }

    // 热门
    public Section listSection;
    /**
     * loadHolder is the same section as listSection, the popular tab.
     */
    public Section loadHolder;
    public RenmeTiaItemAdapter listAdapter;
    // 最新
    public Section workPage;
    public SectionViews gridBinding;
    public RenmeTiaItemAdapter gridAdapter;
    /**
     * workAdapter is gridAdapter under another name.
     */
    public RenmeTiaItemAdapter workAdapter;
    // 收藏
    public SectionViews worksBinding;
    public RenmeTiaItemAdapter worksAdapter;
    // 我的（最近点过的作品）与搜索结果
    public Section holder;
    /**
     * loadingView is the same section as holder, the mine tab, which also shows search results.
     */
    public Section loadingView;
    public RenmeTiaItemAdapter adapter;

    /**
     * Indexed by the TAB_ constants and filled in initViews.
     */
    public final Section[] sections = new Section[4];
    /** 搜索任务读到的名字：binding.content 是搜索结果所在的列表区，searchView 是本页 */
    public final RenmeTiaPage binding = this;
    public final RenmeTiaPage searchView = this;
    /**
     * The mine section's views. Search results appear here, and RefreshListener loads more of
     * them.
     */
    public SectionViews content;
    public final TextView[] tabs = new TextView[4];
    public EditText searchInput;
    /** 进 EvviTo（捏脸）的入口 */
    public Button evviToEntry;

    /** 热门列表（已去掉本地已存的） */
    public final List<FBWork> works = new ArrayList<>();
    public final List<FBWork> uploadedWorks = new ArrayList<>();
    public final List<FBWork> pendingWorks = new ArrayList<>();
    /** 新用户先看到的示例作品（本地，没有服务器 id） */
    public final List<FBWork> defaultWorks = new ArrayList<>();
    /**
     * headerWorks and demoWorks are the same list object as defaultWorks.
     */
    public final List<FBWork> headerWorks = defaultWorks;
    public final List<FBWork> demoWorks = defaultWorks;
    public final Map<Long, Boolean> commitStates = new HashMap<>();
    public final Map<Long, Boolean> cancelledWorks = new HashMap<>();
    /**
     * Replaced by each confirmDelete call.
     */
    public ConfirmDialog confirmDialog;
    /**
     * Starts as an empty FBWork rather than null; onWorkClicked replaces it.
     */
    public FBWork currentWork = new FBWork();
    /** 搜索结果（各页累加） */
    public final List<FBWork> searchWorks = new ArrayList<>();
    /** 搜索按钮和键盘的搜索键（TextClickListener、SearchEditorActionListener）调用它 */
    public OnSearchListener searchListener;
    /** 搜索结果页码 */
    public int pageIndex;
    /** 搜索框里的字，随输入更新 */
    public String searchKeyword = "";
    /** 热门列表页码 */
    public int fetchKey;
    /** 最新列表页码 */
    public int newPageIndex;
    /**
     * Set in refreshWorks and cleared in finishLoad.
     */
    public boolean loading;

    /**
     * initViews must come first. selectTab reads sections and tabs, and refreshWorks uses the
     * popular and new sections that initViews creates.
     */
    public RenmeTiaPage(MainActivity activity) {
        super(activity);
        this.activity = activity;
        this.baseActivity = activity;
        this.context = activity;
        initViews();
        selectTab(TAB_POPULAR);
        refreshWorks();
    }

    public void initViews() {
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        addView(column, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        LinearLayout searchBar = new LinearLayout(context);
        searchInput = new EditText(context);
        searchInput.setHint(R.string.works_search_hint);
        searchInput.setSingleLine(true);
        searchInput.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        // Keeps searchKeyword in step with every edit, so the search button and the keyboard
        // action read the current text.
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                searchKeyword = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        searchInput.setOnEditorActionListener(new SearchEditorActionListener(this));
        searchBar.addView(searchInput, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        Button searchButton = new Button(context);
        searchButton.setText(R.string.works_search);
        searchButton.setOnClickListener(new TextClickListener(this));
        searchBar.addView(searchButton);
        column.addView(searchBar);

        evviToEntry = new Button(context);
        evviToEntry.setText(R.string.evvito_title);
        evviToEntry.setOnClickListener(new EvviToEntryClickListener(this));
        column.addView(evviToEntry);

        LinearLayout tabBar = new LinearLayout(context);
        int[] titles = {R.string.works_tab_popular, R.string.works_tab_new, R.string.works_tab_favorites, R.string.works_tab_mine};
        for (int i = 0; i < 4; i++) {
            TextView tab = new TextView(context);
            tab.setText(titles[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(0, DisplayUtil.dpToPx(10f), 0, DisplayUtil.dpToPx(10f));
            // A final copy of i for the lambda, so each tab selects its own index.
            final int index = i;
            tab.setOnClickListener(v -> selectTab(index));
            tabBar.addView(tab, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            tabs[i] = tab;
        }
        column.addView(tabBar);

        // This local FrameLayout shadows the content field, which is why the field is assigned
        // through this.content below.
        FrameLayout content = new FrameLayout(context);
        column.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        // All four sections sit in one FrameLayout on top of each other, and showTab leaves only
        // one visible.
        for (int i = 0; i < 4; i++) {
            sections[i] = new Section(context);
            content.addView(sections[i].binding.root, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // Aliases: listSection and loadHolder are popular, workPage and gridBinding are new,
        // worksBinding is favorites, and holder and loadingView are mine.
        listSection = loadHolder = sections[TAB_POPULAR];
        workPage = sections[TAB_NEW];
        gridBinding = workPage.binding;
        worksBinding = sections[TAB_FAVORITES].binding;
        holder = loadingView = sections[TAB_MINE];
        this.content = holder.binding;
        // search trims the text and ignores blank input, so callers can pass raw text.
        searchListener = this::search;
        // Load-more on the mine section pages the search results. It starts disabled, and
        // loadRecentWorks turns it off again when recent works are shown.
        this.content.refreshLayout.setOnLoadMoreListener(new RefreshListener(this));
        // 热门和最新：下拉重新取两个列表，上拉取下一页
        for (SectionViews views : new SectionViews[]{listSection.binding, gridBinding}) {
            views.refreshLayout.setEnableRefresh(true);
            views.refreshLayout.setEnableLoadMore(true);
            // The page handles both gestures for both sections, and onLoadMore tells the two apart
            // by their refresh layout.
            views.refreshLayout.setOnRefreshLoadMoreListener(this);
        }

        // Kinds 2, 3, 1 and 1 are passed to the adapters as given; bindList can set a different
        // kind later.
        listAdapter = newAdapter(2);
        gridAdapter = workAdapter = newAdapter(3);
        worksAdapter = newAdapter(1);
        adapter = newAdapter(1);
        bindAdapter(listAdapter, listSection.binding);
        bindAdapter(gridAdapter, gridBinding);
        bindAdapter(worksAdapter, worksBinding);
        bindAdapter(adapter, holder.binding);
    }

    /**
     * Every adapter sends item taps to onWorkClicked, the like button to collect with the item's
     * binding, and share to share with the adapter's path.
     */
    public RenmeTiaItemAdapter newAdapter(int kind) {
        RenmeTiaItemAdapter a = new RenmeTiaItemAdapter(context);
        a.setKind(kind);
        a.setWillHideAd(true);
        a.setUseEdit(false);
        a.setOnSelectListener((BaseAdapter.OnItemClickListener<FBWork>) (position, work) -> onWorkClicked(work));
        a.setOnLikeListener((work, binding) -> collect(work, binding));
        a.setOnShareListener((work, path) -> share(work, path));
        return a;
    }

    public void bindAdapter(RenmeTiaItemAdapter a, SectionViews views) {
        // Each list needs its own layout manager, because a RecyclerView layout manager cannot be
        // attached to two lists. Spacing is 12dp converted to pixels.
        OffsetStaggeredGridLayoutManager layoutManager = new OffsetStaggeredGridLayoutManager(2, 1);
        layoutManager.itemSpacing = DisplayUtil.dpToPx(12.0f);
        views.recyclerView.setLayoutManager(layoutManager);
        views.recyclerView.setAdapter(a);
    }

    /**
     * Switches the view first, then loads. Favorites reload on the executor every time, mine
     * reloads recent works, and popular and new keep what they already have.
     */
    public void selectTab(int tab) {
        showTab(tab);
        if (tab == TAB_FAVORITES) {
            ThreadUtil.executor.execute(new LoadWorksTask(this));
        } else if (tab == TAB_MINE) {
            loadRecentWorks();
        }
    }

    /** 只切换显示的列表，不加载 */
    public void showTab(int tab) {
        // pageType is static, so every instance of the page shares it; collect reads it to decide
        // whether to reload favorites.
        pageType = tab;
        for (int i = 0; i < 4; i++) {
            // The selected section is visible and the others GONE; the selected tab's text is
            // black and the rest gray.
            sections[i].binding.root.setVisibility(i == tab ? View.VISIBLE : View.GONE);
            tabs[i].setTextColor(i == tab ? Color.BLACK : Color.GRAY);
        }
    }

    /** 重新从服务器取热门和最新列表 */
    public void refreshWorks() {
        // Clears both lists and resets both page counters to 0 before requesting page 0 of each,
        // so a pull on either section refreshes both.
        loading = true;
        works.clear();
        pendingWorks.clear();
        fetchKey = 0;
        newPageIndex = 0;
        listSection.binding.progress.setVisibility(View.VISIBLE);
        gridBinding.progress.setVisibility(View.VISIBLE);
        loadPopularList();
        loadNewList(false);
    }

    /** 热门列表的第 fetchKey 页，FBWorkLoadCallback 接在 works 后面 */
    public void loadPopularList() {
        // The callback gets the popular section's layout manager; the cast holds because
        // bindAdapter installed an OffsetStaggeredGridLayoutManager.
        RenmeTiaService.SingletonHolder.instance.getPopularList(
                new FBWorkLoadCallback(this, (OffsetStaggeredGridLayoutManager) listSection.binding.recyclerView.getLayoutManager()), fetchKey);
    }

    /** 最新列表的第 newPageIndex 页：放在 pendingWorks 里，与热门列表 works 分开 */
    public void loadNewList(boolean loadMore) {
        // The completion runnable is posted to the main thread and ends both refresh and load-more
        // on the new section, whichever was running. loadMore tells FBWorkUploadCallback whether
        // this request is a next page.
        RenmeTiaService.SingletonHolder.instance.getNewList(new FBWorkUploadCallback(this,
                () -> ThreadUtil.runDelayedOnMain(() -> {
                    gridBinding.progress.setVisibility(View.INVISIBLE);
                    gridBinding.refreshLayout.finishRefresh();
                    gridBinding.refreshLayout.finishLoadMore();
                }, 0), loadMore), newPageIndex);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        refreshWorks();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Only the popular and new sections register this page, so any other layout is the new
        // one. Example: two load-mores on popular move fetchKey from 0 to 1 to 2, requesting page
        // 1 and then page 2.
        if (refreshLayout == listSection.binding.refreshLayout) {
            fetchKey++;
            loadPopularList();
        } else {
            newPageIndex++;
            loadNewList(true);
        }
    }

    /** 我的：最近点过的作品，逐个向服务器检查是否还在 */
    public void loadRecentWorks() {
        // Shows the mine section's progress and disables its load-more before LoadWorksRunnable
        // runs on the executor.
        holder.binding.progress.setVisibility(View.VISIBLE);
        content.refreshLayout.setEnableLoadMore(false);
        ThreadUtil.executor.execute(new LoadWorksRunnable(this, (OffsetStaggeredGridLayoutManager) holder.binding.recyclerView.getLayoutManager()));
    }

    public void search(String keyword) {
        // Null, empty or whitespace-only keywords do nothing. Otherwise the trimmed text replaces
        // searchKeyword, so "  cat " becomes "cat".
        if (keyword == null || keyword.trim().isEmpty()) {
            return;
        }
        searchKeyword = keyword.trim();
        // 搜索结果放在“我的”列表里：只切过去，不再加载最近作品盖掉结果
        showTab(TAB_MINE);
        holder.binding.progress.setVisibility(View.VISIBLE);
        // 记入历史、上报并取第一页（SearchListener）；上拉取下一页（RefreshListener）
        new SearchListener(this).onSearch(searchKeyword);
    }

    public interface OnSearchListener {
        void onSearch(String keyword);
    }

    /** 列表装好数据后绑定到它的 RecyclerView，kind 为列表种类 */
    public void setupList(RenmeTiaItemAdapter a, Section section, OffsetStaggeredGridLayoutManager layoutManager, boolean clear, int kind) {
        // setupList, initList and setupWorkList all unwrap the section and call bindList the same
        // way.
        bindList(a, section.binding, layoutManager, clear, kind);
    }

    public void initList(RenmeTiaItemAdapter a, Section section, OffsetStaggeredGridLayoutManager layoutManager, boolean clear, int kind) {
        bindList(a, section.binding, layoutManager, clear, kind);
    }

    public void setupWorkList(RenmeTiaItemAdapter a, Section section, OffsetStaggeredGridLayoutManager layoutManager, boolean clear, int kind) {
        bindList(a, section.binding, layoutManager, clear, kind);
    }

    public void bindList(RenmeTiaItemAdapter a, SectionViews views, OffsetStaggeredGridLayoutManager layoutManager, boolean clear, int kind) {
        // Hides the progress bar once data is in. The adapter and layout manager are replaced only
        // when they differ, so a repeated call does not reattach the same ones, and a null
        // layoutManager keeps the current one.
        views.progress.setVisibility(View.INVISIBLE);
        a.setKind(kind);
        if (views.recyclerView.getAdapter() != a) {
            views.recyclerView.setAdapter(a);
        }
        if (layoutManager != null && views.recyclerView.getLayoutManager() != layoutManager) {
            views.recyclerView.setLayoutManager(layoutManager);
        }
        // A full refresh, because the caller changed the data without reporting item positions.
        a.notifyDataSetChanged();
    }

    /**
     * Popular-section counterpart of loadNewList's completion: clears loading, hides the progress
     * bar and ends refresh and load-more.
     */
    public static void finishLoad(RenmeTiaPage page) {
        page.loading = false;
        page.listSection.binding.progress.setVisibility(View.INVISIBLE);
        page.listSection.binding.refreshLayout.finishRefresh();
        page.listSection.binding.refreshLayout.finishLoadMore();
    }

    /** 删除成功后从所有列表里去掉这个作品 */
    public static void removeWork(RenmeTiaPage page, FBWork work) {
        // Updates the local stores first: the work leaves recent and favorites and is passed to
        // addSavedWork.
        RenmeTiaManager.getInstance().removeRecentWork(work);
        RenmeTiaManager.getInstance().removeFavoriteWork(work);
        RenmeTiaManager.getInstance().addSavedWork(work);
        // Each adapter gets a new list without any item whose workId matches, so items are
        // compared by id rather than by reference.
        for (RenmeTiaItemAdapter a : new RenmeTiaItemAdapter[]{page.listAdapter, page.gridAdapter, page.worksAdapter, page.adapter}) {
            List<FBWork> kept = new ArrayList<>();
            for (FBWork w : a.dataList) {
                if (w.workId != work.workId) {
                    kept.add(w);
                }
            }
            a.setDataList(kept);
            a.notifyDataSetChanged();
        }
        // The work's files are deleted on the executor, off the main thread.
        ThreadUtil.executor.execute(new WorkFileDeleter(work));
    }

    public void showNewUserGuide() {
        MessageDialog dialog = new MessageDialog(context);
        dialog.message = context.getString(R.string.plz_create_ur_own_work);
        dialog.show();
    }

    /** 点击作品：上报点击，记入最近，再给出能做的操作 */
    public void onWorkClicked(FBWork work) {
        // Set before anything else, so it names the tapped work even if the menu is then
        // dismissed.
        currentWork = work;
        // FaceWorkErrorCallback ignores the result of the click report.
        RenmeTiaService.SingletonHolder.instance.clickWork(work.workId, new FaceWorkErrorCallback(work));
        RenmeTiaManager.getInstance().addRecentWork(work);
        // The first menu item shows uncollect or collect according to the favorite state when the
        // menu opens.
        boolean collected = isFavorite(work);
        String[] items = {
                context.getString(collected ? R.string.works_uncollect : R.string.works_collect),
                context.getString(R.string.works_share),
                context.getString(R.string.works_report),
                context.getString(R.string.works_delete),
                context.getString(R.string.works_check)};
        // Positions follow the items array, and default catches index 4, check.
        new AlertDialog.Builder(context).setItems(items, (d, which) -> {
            switch (which) {
                case 0:
                    // A null binding means there is no card to update when collecting from the
                    // menu.
                    collect(work, null);
                    break;
                case 1:
                    // The share path is folderPath followed by the work id, so id 42 gives
                    // folderPath + "42"; share falls back to the image URL when that file is
                    // missing.
                    share(work, RenmeTiaPaths.folderPath + work.workId);
                    break;
                case 2:
                    report(work);
                    break;
                case 3:
                    confirmDelete(work);
                    break;
                default:
                    check(work);
                    break;
            }
        }).show();
    }

    /**
     * Scans the manager's favorites linearly by workId and returns false for an empty list.
     */
    public boolean isFavorite(FBWork work) {
        for (FBWork w : RenmeTiaManager.getInstance().getFavoriteWorks()) {
            if (w.workId == work.workId) {
                return true;
            }
        }
        return false;
    }

    /** 收藏或取消收藏：本地收藏列表和服务器同步 */
    public void collect(FBWork work, ItemRenmeTiaListBinding binding) {
        // Toggles from the local state. The local list changes at once, and the server is sent 1
        // to collect or 0 to remove. Both server callbacks are empty, so a server failure leaves
        // the local change in place.
        boolean collect = !isFavorite(work);
        if (collect) {
            RenmeTiaManager.getInstance().addFavoriteWork(work);
        } else {
            RenmeTiaManager.getInstance().removeFavoriteWork(work);
        }
        if (binding != null) {
            binding.ivLike.setSelected(collect);
        }
        RenmeTiaService.SingletonHolder.instance.collectWork(work.workId, collect ? 1 : 0, new RenmeTiaService.CollectWorkCallback() {
            @Override
            public void onCollected() {
            }

            @Override
            public void onError() {
            }
        });
        // When the favorites tab is showing, it reloads so the toggled work appears or disappears.
        if (pageType == TAB_FAVORITES) {
            ThreadUtil.executor.execute(new LoadWorksTask(this));
        }
    }

    public void share(FBWork work, String path) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        // A null path, a missing file or a failed copy shares the work's image URL as plain text
        // instead.
        File file = path == null ? null : new File(path);
        File shared = file != null && file.exists() ? copyToCache(context, file) : null;
        if (shared != null) {
            // The authority is the package name plus .fileprovider and must match the provider
            // declared for the app; the read grant lets the chosen app open the URI.
            Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", shared);
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, work.imgUrl);
        }
        context.startActivity(Intent.createChooser(intent, context.getString(R.string.works_share)));
    }

    /** FileProvider 只开放缓存目录：分享前把图复制过去，失败返回 null */
    public static File copyToCache(Context context, File file) {
        try {
            // Copies go to cache/share, named after the source with .jpg added, so a source named
            // 42 becomes share/42.jpg. REPLACE_EXISTING overwrites an earlier copy of the same
            // work, and any failure is printed and returns null.
            File dir = new File(context.getCacheDir(), "share");
            dir.mkdirs();
            File target = new File(dir, file.getName() + ".jpg");
            java.nio.file.Files.copy(file.toPath(), target.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
            return target;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public void report(FBWork work) {
        // ReportHolder receives the outcome, and its removeReportedWork drops the work from every
        // list.
        RenmeTiaService.SingletonHolder.instance.reportWork(work.workId, new ReportHolder(this, work));
    }

    public void confirmDelete(FBWork work) {
        // The left button only closes. The right button closes, shows a loading dialog and sends
        // the delete, and DeleteHolder keeps that loading dialog to close when the answer comes.
        confirmDialog = new ConfirmDialog(context);
        confirmDialog.message = context.getString(R.string.works_delete_confirm);
        confirmDialog.setLeftButton(context.getString(R.string.works_cancel), new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onClick(ConfirmDialog dialog, int which) {
                dialog.dismiss();
            }
        });
        confirmDialog.setRightButton(context.getString(R.string.works_ok), new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onClick(ConfirmDialog dialog, int which) {
                dialog.dismiss();
                LoadingDialog loadingDialog = new LoadingDialog(context);
                loadingDialog.show();
                RenmeTiaService.SingletonHolder.instance.deleteWork(work.workId, new DeleteHolder(RenmeTiaPage.this, work, loadingDialog));
            }
        });
        confirmDialog.show();
    }

    public void check(FBWork work) {
        // checkWork takes an FBUserWork, so only the id is copied into a new one.
        FBUserWork userWork = new FBUserWork();
        userWork.workId = work.workId;
        RenmeTiaService.SingletonHolder.instance.checkWork(userWork, new RenmeTiaService.CheckWorkCallback() {
            @Override
            public void onCheckResult(int result) {
                // After FBWorkActionCallback handles the result, a message is posted: result 1
                // shows works_gone, and any other value shows works_exists.
                new FBWorkActionCallback(RenmeTiaPage.this, work).onCheckResult(result);
                ThreadUtil.runDelayedOnMain(() -> showMessage(result == 1 ? R.string.works_gone : R.string.works_exists), 0);
            }

            @Override
            public void onError() {
                // A failed check shows the generic load-failed message.
                ThreadUtil.runDelayedOnMain(() -> showMessage(R.string.renmetia_load_failed), 0);
            }
        });
    }

    public void showMessage(int resId) {
        MessageDialog dialog = new MessageDialog(context);
        dialog.message = context.getString(resId);
        dialog.show();
    }

    /** 搜索结果（和加载更多）的回调：结果放进“我的”列表 */
    public static class ListCallback implements RenmeTiaService.SearchCallback, RenmeTiaService.WorkListCallback {
        public final RenmeTiaPage page;

        public ListCallback(RenmeTiaPage page) {
            this.page = page;
        }

        /**
         * Search results and work-list pages share one path: onResults forwards to onWorks, which
         * posts UpdateListRunnable to the main thread.
         */
        @Override
        public void onResults(List<FBWork> results) {
            onWorks(results);
        }

        @Override
        public void onWorks(List<FBWork> results) {
            ThreadUtil.runDelayedOnMain(new UpdateListRunnable(this, results), 0);
        }

        @Override
        public void onError() {
            // Errors post ShowDialogRunnable to the main thread.
            ThreadUtil.runDelayedOnMain(new ShowDialogRunnable(this, true), 0);
        }
    }

    /** 打开作品时的加载框取消用 */
    public static class WorkHolder {
        public final RenmeTiaPage page;

        public WorkHolder(RenmeTiaPage page) {
            this.page = page;
        }
    }

    /** 举报的回调 */
    public static class ReportHolder implements RenmeTiaService.ReportWorkCallback {
        public final RenmeTiaPage page;
        public final FBWork work;

        public ReportHolder(RenmeTiaPage page, FBWork work) {
            this.page = page;
            this.work = work;
        }

        @Override
        public void onReported() {
            // Each outcome is posted to the main thread, where dialogs and lists can be touched.
            ThreadUtil.runDelayedOnMain(new RenmeTiaToastTask(this), 0);
        }

        @Override
        public void onError() {
            ThreadUtil.runDelayedOnMain(new RenmeTiaErrorToastTask(this), 0);
        }

        public void showReportError() {
            page.showMessage(R.string.renmetia_load_failed);
        }

        /**
         * Removes the work from every list and local store through removeWork, then confirms with
         * a message.
         */
        public void removeReportedWork() {
            // 举报过的作品不再显示
            RenmeTiaPage.removeWork(page, work);
            page.showMessage(R.string.works_reported);
        }
    }

    /** 删除的回调 */
    public static class DeleteHolder implements RenmeTiaService.DeleteWorkCallback {
        public final RenmeTiaPage page;
        public final FBWork work;
        public final LoadingDialog dialog;

        public DeleteHolder(RenmeTiaPage page, FBWork work, LoadingDialog dialog) {
            this.page = page;
            this.work = work;
            this.dialog = dialog;
        }

        @Override
        public void onDeleted() {
            // Success posts RenmeTiaDismissTask with the loading dialog; failure closes that
            // dialog here and shows load-failed.
            ThreadUtil.runDelayedOnMain(new RenmeTiaDismissTask(this, dialog), 0);
        }

        @Override
        public void onError() {
            ThreadUtil.runDelayedOnMain(() -> {
                dialog.dismiss();
                page.showMessage(R.string.renmetia_load_failed);
            }, 0);
        }

        /**
         * Uses the loading dialog passed in rather than the field. It removes the work everywhere
         * before closing the dialog and confirming.
         */
        public void removeDeletedWork(LoadingDialog loadingDialog) {
            RenmeTiaPage.removeWork(page, work);
            loadingDialog.dismiss();
            page.showMessage(R.string.works_deleted);
        }
    }
}
