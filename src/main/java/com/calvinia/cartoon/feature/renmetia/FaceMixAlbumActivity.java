package com.calvinia.cartoon.feature.renmetia;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.calvinia.cartoon.R;
import com.calvinia.cartoon.databinding.ItemRenmeTiaListBinding;
import com.calvinia.cartoon.feature.base.BaseActivity;
import com.calvinia.cartoon.feature.base.BaseAdapter;
import com.calvinia.cartoon.feature.home.adapter.HomeCategoryAdapter;
import com.calvinia.cartoon.feature.home.adapter.HomeCategoryViewpagerAdapter;
import com.calvinia.cartoon.feature.home.adapter.RenmeTiaItemAdapter;
import com.calvinia.cartoon.feature.renmetia.bean.FBWork;
import com.calvinia.cartoon.feature.renmetia.view.FaceMixAlbumView;
import com.calvinia.cartoon.view.OffsetStaggeredGridLayoutManager;
import com.calvinia.cartoon.view.RenmeTiaSearchLabelView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.dialog.ConfirmDialog;
import app.dialog.LoadingDialog2;
import app.dialog.MessageDialog;
import app.manager.StatsLogger;
import app.renmetia.DeleteFailTask;
import app.renmetia.EmptyListCheckTask;
import app.renmetia.FaceMixResultCallback;
import app.renmetia.FaceMixSaveCallback;
import app.renmetia.FaceMixWorksCallback;
import app.renmetia.FinishClickListener;
import app.renmetia.HideLoadingTask;
import app.renmetia.LoadWorksTask;
import app.renmetia.MixAlbumSetupTask;
import app.renmetia.MixWorkListCallback;
import app.renmetia.PageChangeListener;
import app.renmetia.PageSelectListener;
import app.renmetia.PermissionResultListener;
import app.renmetia.RenmeTiaPaths;
import app.renmetia.SelectImageCallback;
import app.renmetia.ShowLoadingTask;
import app.renmetia.WorkDeleteTask;
import app.renmetia.WorkDeleteTask2;
import app.renmetia.WorkListLoadTask;
import app.util.DisplayUtil;
import app.util.ThreadUtil;
import d.m.a.o.j.renmetia.RenmeTiaManager;
import d.m.a.o.j.renmetia.RenmeTiaService;
import d.m.a.util.PermissionHelper;

/**
 * 换脸相册: picks the photo of a face for the face mix. The first tab is the album (FaceMixAlbumView),
 * which hands the picked photo to FaceRecognitionActivity; the face it brings back (sourcePath) is
 * returned to the caller as imagePath, under the face type as result code (FaceMixResultCallback).
 * The other tabs are the works lists (my works, liked, popular, new, search): MixAlbumSetupTask
 * lays them out once the header is measured; a tap on a work uses its picture as the face or
 * deletes it.
 */
public class FaceMixAlbumActivity extends BaseActivity {

    /** how many of these pages are open */
    public static int activityCount = 0;
    public static final int DEFAULT_VALUE = 0;

    /** pager positions: the album, then the works lists in the order of setupList's list index + 1 */
    public static final int PAGE_ALBUM = 0;
    public static final int PAGE_MINE = 1;
    public static final int PAGE_LIKED = 2;
    public static final int PAGE_POPULAR = 3;
    public static final int PAGE_NEW = 4;
    public static final int PAGE_SEARCH = 5;

    /** The views of activity_face_mix_album.xml. */
    public static class Views {
        public final View root;
        public final View topBar;
        public final View backButton;
        public final View topBackground;
        public final ViewPager2 viewPager;
        /** the tab strip; recycler and tabLayout are the same list */
        public final RecyclerView tabBar;
        public final RecyclerView recycler;
        public final RecyclerView tabLayout;
        public final LoadingViews loadingLayout;
        /** the album's page in the pager */
        public FrameLayout albumContainer;
        /** the search page's input */
        public EditText searchInput;

        public Views(View root) {
            this.root = root;
            topBar = root.findViewById(R.id.mix_top_bar);
            backButton = root.findViewById(R.id.mix_back);
            topBackground = root.findViewById(R.id.mix_top_background);
            viewPager = root.findViewById(R.id.mix_view_pager);
            tabBar = recycler = tabLayout = root.findViewById(R.id.mix_tab_list);
            loadingLayout = new LoadingViews(root.findViewById(R.id.mix_loading));
        }
    }

    public static class LoadingViews {
        public final View loadingView;

        public LoadingViews(View loadingView) {
            this.loadingView = loadingView;
        }
    }

    public static class EmptyViews {
        public final LinearLayout emptyView;
        /** emptyView under the name the new list reads */
        public final LinearLayout emptyLayout;
        public final TextView emptyText;

        public EmptyViews(Context context) {
            emptyView = emptyLayout = new LinearLayout(context);
            emptyView.setGravity(Gravity.CENTER);
            emptyView.setVisibility(View.INVISIBLE);
            emptyText = new TextView(context);
            emptyText.setTextColor(Color.GRAY);
            emptyView.addView(emptyText);
        }
    }

    /**
     * One works list: the list in a load-more layout over a background, with an empty hint and a
     * spinner. The list tasks reach its views through binding, categoryBinding or content, which
     * are the page itself.
     */
    public static class WorksPage extends RelativeLayout {
        public final WorksPage binding;
        public final WorksPage categoryBinding;
        public final WorksPage content;
        public final View searchBackground;
        public final SmartRefreshLayout refreshLayout;
        /** refreshLayout under the name the search results read */
        public final SmartRefreshLayout resultList;
        public final RecyclerView recyclerView;
        public final EmptyViews emptyLayout;
        public final EmptyViews emptyState;
        public final View emptyView;
        public final TextView emptyText;
        public final ProgressBar loadingView;

        public WorksPage(Context context) {
            super(context);
            binding = categoryBinding = content = this;
            setBackgroundColor(Color.parseColor("#FF161622"));
            searchBackground = new View(context);
            searchBackground.setId(View.generateViewId());
            addView(searchBackground, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            refreshLayout = resultList = new SmartRefreshLayout(context);
            refreshLayout.setRefreshFooter(new LoadMoreFooter(context));
            refreshLayout.setEnableRefresh(false);
            refreshLayout.setEnableLoadMore(false);
            recyclerView = new RecyclerView(context);
            refreshLayout.addView(recyclerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            addView(refreshLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            emptyLayout = emptyState = new EmptyViews(context);
            emptyView = emptyLayout.emptyView;
            emptyText = emptyLayout.emptyText;
            addView(emptyView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            loadingView = new ProgressBar(context);
            loadingView.setVisibility(View.VISIBLE);
            LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.addRule(CENTER_IN_PARENT);
            addView(loadingView, lp);
        }
    }

    /**
     * The search page: a search bar on top of the background (the keyword, a search button and the
     * clear-history button), the search history under it, and the results list.
     */
    public static class SearchPage extends WorksPage {
        public interface SearchListener {
            void onSearch(String keyword);
        }

        /** the page under the names the search tasks read */
        public final SearchPage binding;
        public final SearchPage content;
        public final EditText input;
        public final View searchButton;
        /** clears the search history */
        public final View backButton;
        public final RenmeTiaSearchLabelView historyList;
        public StringBuilder searchKeyword = new StringBuilder();
        public SearchListener searchListener;

        public SearchPage(Context context) {
            super(context);
            binding = content = this;
            LinearLayout bar = new LinearLayout(context);
            bar.setId(View.generateViewId());
            bar.setGravity(Gravity.CENTER_VERTICAL);
            input = new EditText(context);
            input.setHint(R.string.works_search_hint);
            input.setSingleLine(true);
            input.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
            bar.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            Button search = new Button(context);
            search.setText(R.string.works_search);
            searchButton = search;
            bar.addView(search);
            Button clear = new Button(context);
            clear.setText(R.string.bt_create);
            backButton = clear;
            bar.addView(clear);
            LayoutParams barLp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(50f));
            barLp.addRule(ALIGN_TOP, searchBackground.getId());
            addView(bar, barLp);
            historyList = new RenmeTiaSearchLabelView(context, null);
            LayoutParams historyLp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            historyLp.addRule(BELOW, bar.getId());
            addView(historyList, historyLp);
            historyList.setDataList(RenmeTiaManager.getInstance().getSearchHistory());
            historyList.setCallBack(word -> input.setText(word));

            input.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    searchKeyword = new StringBuilder(s);
                    // an emptied keyword goes back from the results to the history
                    if (s.length() == 0) {
                        refreshLayout.setVisibility(View.INVISIBLE);
                        historyList.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
            input.setOnEditorActionListener((v, actionId, event) -> {
                search();
                return true;
            });
            searchButton.setOnClickListener(v -> search());
            loadingView.setVisibility(View.INVISIBLE);
            refreshLayout.setVisibility(View.INVISIBLE);
        }

        public void search() {
            if (searchListener != null && searchKeyword.toString().trim().length() > 0) {
                loadingView.setVisibility(View.VISIBLE);
                historyList.setVisibility(View.GONE);
                searchListener.onSearch(searchKeyword.toString());
            }
        }

        public void setSearchListener(SearchListener searchListener) {
            this.searchListener = searchListener;
        }
    }

    /** The spinner shown under a list while its next page loads. */
    public static class LoadMoreFooter extends SimpleComponent implements RefreshFooter {
        public LoadMoreFooter(Context context) {
            super(context, null, 0);
            ProgressBar progressBar = new ProgressBar(context);
            LayoutParams lp = new LayoutParams(DisplayUtil.dpToPx(28f), DisplayUtil.dpToPx(28f));
            lp.addRule(CENTER_IN_PARENT);
            addView(progressBar, lp);
            setMinimumHeight(DisplayUtil.dpToPx(60f));
        }
    }

    /** A search of the works (first page or next page): its result tasks reach the activity through it. */
    public abstract static class WorksSearchCallback implements RenmeTiaService.SearchCallback {
        public final FaceMixAlbumActivity activity;
        /** the callback under the names the result tasks reach the activity through */
        public final WorksSearchCallback outer = this;
        public final WorksSearchCallback helper = this;

        public WorksSearchCallback(FaceMixAlbumActivity activity) {
            this.activity = activity;
        }
    }

    /** A tap on a work: use its picture as the face, or delete it. */
    public static class WorkItemHandler implements BaseAdapter.OnItemClickListener<FBWork> {
        public final FaceMixAlbumActivity activity;

        public WorkItemHandler(FaceMixAlbumActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onItemClick(int position, FBWork work) {
            String[] items = {activity.getString(R.string.mix_use_work), activity.getString(R.string.works_delete)};
            new AlertDialog.Builder(activity).setItems(items, new MenuListener(this, work)).show();
        }

        public static class MenuListener implements DialogInterface.OnClickListener {
            public final WorkItemHandler outer;
            public final FBWork work;

            public MenuListener(WorkItemHandler outer, FBWork work) {
                this.outer = outer;
                this.work = work;
            }

            @Override
            public void onClick(DialogInterface dialog, int which) {
                FaceMixAlbumActivity activity = outer.activity;
                if (which == 0) {
                    // the adapter downloads each work's picture into the works folder when it shows it
                    File picture = new File(RenmeTiaPaths.folderPath + work.workId);
                    if (picture.isFile()) {
                        activity.mixAlbumView.selectPhoto(picture.getPath());
                    } else {
                        activity.showMessage(activity.getString(R.string.renmetia_load_failed));
                    }
                    return;
                }
                ConfirmDialog confirm = new ConfirmDialog(activity);
                confirm.message = activity.getString(R.string.works_delete_confirm);
                confirm.setLeftButton(activity.getString(R.string.works_cancel), new ConfirmDialog.ConfirmDialogListener() {
                });
                confirm.setRightButton(activity.getString(R.string.works_ok), new DeleteListener(this, work));
                confirm.show();
            }

            public static class DeleteListener implements ConfirmDialog.ConfirmDialogListener {
                public final MenuListener outer;
                public final FBWork work;

                public DeleteListener(MenuListener outer, FBWork work) {
                    this.outer = outer;
                    this.work = work;
                }

                @Override
                public void onClick(ConfirmDialog dialog, int which) {
                    dialog.dismiss();
                    LoadingDialog2 loading = new LoadingDialog2(outer.outer.activity);
                    loading.show();
                    RenmeTiaService.Holder.instance.deleteWork(work.workId, new DeleteCallback(this, work, loading));
                }

                public static class DeleteCallback implements RenmeTiaService.DeleteWorkCallback {
                    public final DeleteListener outer;
                    public final FBWork work;
                    public final LoadingDialog2 dialog;

                    public DeleteCallback(DeleteListener outer, FBWork work, LoadingDialog2 dialog) {
                        this.outer = outer;
                        this.work = work;
                        this.dialog = dialog;
                    }

                    @Override
                    public void onDeleted() {
                        ThreadUtil.runDelayedOnMain(new WorkDeleteTask(this, work, dialog), 0);
                    }

                    @Override
                    public void onError() {
                        ThreadUtil.runDelayedOnMain(new DeleteFailTask(this, dialog), 0);
                    }
                }
            }
        }
    }

    public Views binding;
    /** the album; mixAlbumView and tabView are the same view */
    public FaceMixAlbumView mixAlbumView;
    public FaceMixAlbumView tabView;
    /** the result code the caller reads: the face type it asked for */
    public int resultCode;
    /** height of the header (top bar and tabs) that the lists start under */
    public int headOffset;
    /** page of the search results last asked for */
    public int pageIndex = 1;
    /** page of the popular list last asked for */
    public int popularQuery;
    /** page of the new list last asked for */
    public int newQuery;
    public ActivityResultLauncher<Intent> faceRecognitionLauncher;

    public HomeCategoryAdapter tabBar;
    public WorksPage myWorksPage;
    public WorksPage mixWorksPage;
    public WorksPage popularPage;
    public WorksPage newPage;
    public SearchPage searchPage;
    /** the pages under the names the list tasks read */
    public WorksPage firstTabView;
    public WorksPage workBinding;
    public WorksPage secondTabView;
    public WorksPage albumBinding;
    public WorksPage thirdTabView;
    public WorksPage layout;
    public SearchPage searchView;
    public SearchPage mixBinding;

    /** the lists' adapters; MixAlbumSetupTask makes all but the new list's */
    public RenmeTiaItemAdapter myWorksAdapter;
    public RenmeTiaItemAdapter mixWorksAdapter;
    public RenmeTiaItemAdapter popularAdapter;
    public RenmeTiaItemAdapter mixAdapter;
    public RenmeTiaItemAdapter searchAdapter;

    /** the works of the server's lists so far, less those deleted here */
    public final List<FBWork> uploadedWorks = new ArrayList<>();
    public final List<FBWork> pendingWorks = new ArrayList<>();
    public final List<FBWork> searchWorks = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityCount++;
        View root = getLayoutInflater().inflate(R.layout.activity_face_mix_album, null, false);
        setContentView(root);
        binding = new Views(root);
        resultCode = getIntent().getIntExtra("faceType", DEFAULT_VALUE);

        faceRecognitionLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new FaceMixResultCallback(this));

        mixAlbumView = tabView = new FaceMixAlbumView(this);
        binding.albumContainer = new FrameLayout(this);
        binding.albumContainer.addView(mixAlbumView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mixAlbumView.resultCallback = new SelectImageCallback(this);
        binding.backButton.setOnClickListener(new FinishClickListener(this));

        initWorksPages();

        // The album loads once the storage permission is answered, granted or not.
        permissionHelper = new PermissionHelper(this, new PermissionResultListener(this));
        permissionHelper.requestPermissions(new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        });
        StatsLogger.logEvent("Evvito_捏脸_换脸相册页进入", "2.3");
    }

    /** The pager with the album and the works pages, and the tab strip over it. */
    public void initWorksPages() {
        firstTabView = workBinding = myWorksPage = new WorksPage(this);
        secondTabView = albumBinding = mixWorksPage = new WorksPage(this);
        thirdTabView = layout = popularPage = new WorksPage(this);
        newPage = new WorksPage(this);
        searchView = mixBinding = searchPage = new SearchPage(this);
        binding.searchInput = searchPage.input;
        binding.viewPager.setAdapter(new HomeCategoryViewpagerAdapter(Arrays.asList(
                binding.albumContainer, myWorksPage, mixWorksPage, popularPage, newPage, searchPage)));
        binding.viewPager.setOffscreenPageLimit(5);
        // the album takes the horizontal drags; the tabs switch the pages
        binding.viewPager.setUserInputEnabled(false);
        binding.viewPager.registerOnPageChangeCallback(new PageChangeListener(this));

        tabBar = new HomeCategoryAdapter(this, new ArrayList<>(Arrays.asList(
                getString(R.string.mix_tab_album), getString(R.string.mix_tab_mine),
                getString(R.string.mix_tab_liked), getString(R.string.works_tab_popular),
                getString(R.string.works_tab_new), getString(R.string.works_search))));
        tabBar.setRenmeTia(true);
        tabBar.setCallBack(new PageSelectListener(this));
        binding.tabBar.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        binding.tabBar.setAdapter(tabBar);

        // the next pages of the popular and new lists
        popularPage.refreshLayout.setOnLoadMoreListener(refreshLayout -> RenmeTiaService.Holder.instance.getPopularList(
                new FaceMixSaveCallback(this, new LoadingCallback(this, popularPage), true), ++popularQuery));
        newPage.refreshLayout.setOnLoadMoreListener(refreshLayout -> RenmeTiaService.Holder.instance.getNewList(
                new FaceMixWorksCallback(this, new LoadingCallback(this, newPage), true), ++newQuery));

        // the lists are laid out under the header once it is measured
        binding.root.post(new MixAlbumSetupTask(this));
        binding.root.post(this::loadNewList);
    }

    /** The new list, which MixAlbumSetupTask does not lay out: its first page from the server. */
    public void loadNewList() {
        OffsetStaggeredGridLayoutManager layoutManager = new OffsetStaggeredGridLayoutManager(2, RecyclerView.VERTICAL);
        layoutManager.topOffset = headOffset;
        layoutManager.itemSpacing = DisplayUtil.dpToPx(12.0F);
        newPage.recyclerView.setLayoutManager(layoutManager);
        mixAdapter = new RenmeTiaItemAdapter(this);
        mixAdapter.setKind(3);
        mixAdapter.setWillHideAd(true);
        mixAdapter.setUseEdit(false);
        RenmeTiaService.Holder.instance.getNewList(new MixWorkListCallback(this, layoutManager), newQuery);
    }

    /**
     * The screen's spinner while the next page of a list loads: shown when the load starts, gone
     * (with the list's load-more) when the load has ended, whether it brought works or failed.
     */
    public static class LoadingCallback implements Runnable {
        public final FaceMixAlbumActivity outer;
        public final WorksPage page;

        public LoadingCallback(FaceMixAlbumActivity outer, WorksPage page) {
            this.outer = outer;
            this.page = page;
            new ShowLoadingTask(this).run();
        }

        @Override
        public void run() {
            ThreadUtil.runDelayedOnMain(new HideLoadingTask(this), 0);
            ThreadUtil.runDelayedOnMain(page.refreshLayout::finishLoadMore, 0);
        }
    }

    /**
     * A heart on a work: likes it or takes the like back, here (the liked tab) and on the server,
     * where likes raise a work in the popular list.
     */
    public static class LikeListener implements RenmeTiaItemAdapter.OnLikeListener {
        public final FaceMixAlbumActivity activity;

        public LikeListener(FaceMixAlbumActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onLike(FBWork work, ItemRenmeTiaListBinding binding) {
            // the list lights the heart of a work it finds among the liked works
            boolean like = !binding.ivLike.isSelected();
            binding.ivLike.setSelected(like);
            RenmeTiaManager manager = RenmeTiaManager.getInstance();
            if (like) {
                manager.addRecentWork(work);
            } else {
                manager.removeRecentWork(work);
            }
            // the manager changes its lists on its own thread: read them there once changed
            manager.handler.post(new LoadWorksTask(activity));
            manager.handler.post(new EmptyListCheckTask(this));
            RenmeTiaService.Holder.instance.collectWork(work.workId, like ? 1 : 0, new RenmeTiaService.CollectWorkCallback() {
                @Override
                public void onCollected() {
                }

                @Override
                public void onError() {
                }
            });
        }
    }

    /** Gives a works list its tap and heart handlers. */
    public void loadWorks(RenmeTiaItemAdapter adapter, int listIndex) {
        adapter.setOnSelectListener(new WorkItemHandler(this));
        adapter.setOnLikeListener(new LikeListener(this));
    }

    /**
     * Shows a works list that has its data: the adapter goes on the page's list (with its tap
     * handler) the first time, the spinner goes, and the next pages can load.
     */
    public void setupList(RenmeTiaItemAdapter adapter, WorksPage page, int listIndex) {
        page.loadingView.setVisibility(View.INVISIBLE);
        if (page.recyclerView.getAdapter() != adapter) {
            loadWorks(adapter, listIndex);
            page.recyclerView.setAdapter(adapter);
        }
        page.refreshLayout.setEnableLoadMore(page == popularPage || page == newPage);
        adapter.notifyDataSetChanged();
    }

    /** After the popular list: its load-more ends and the screen's spinner goes. */
    public static void refreshList(FaceMixAlbumActivity activity) {
        activity.popularPage.refreshLayout.finishLoadMore();
        activity.binding.loadingLayout.loadingView.setVisibility(View.INVISIBLE);
    }

    /** A work deleted on the server leaves every list here and the works kept on this device. */
    public static void deleteWork(FaceMixAlbumActivity activity, FBWork work) {
        RenmeTiaManager manager = RenmeTiaManager.getInstance();
        manager.removeRecentWork(work);
        manager.removeFavoriteWork(work);
        // saved works are left out of the lists the server sends later
        manager.addSavedWork(work);
        for (List<FBWork> works : Arrays.asList(activity.uploadedWorks, activity.pendingWorks, activity.searchWorks)) {
            works.removeIf(w -> w.workId == work.workId);
        }
        for (RenmeTiaItemAdapter adapter : Arrays.asList(activity.myWorksAdapter, activity.mixWorksAdapter,
                activity.popularAdapter, activity.mixAdapter, activity.searchAdapter)) {
            if (adapter != null && adapter.dataList != null) {
                List<FBWork> kept = new ArrayList<>(adapter.dataList);
                kept.removeIf(w -> w.workId == work.workId);
                adapter.setDataList(kept);
                adapter.notifyDataSetChanged();
            }
        }
        ThreadUtil.executor.execute(new WorkDeleteTask2(work));
        activity.showMessage(activity.getString(R.string.works_deleted));
    }

    public void showMessage(String message) {
        MessageDialog dialog = new MessageDialog(this);
        dialog.message = message;
        dialog.show();
    }

    /**
     * A photo from the camera (request 1000) or a celebrity taken on its detail page (request 0,
     * isUse) goes the same way as a photo picked in the album.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || mixAlbumView == null) {
            return;
        }
        if (requestCode == 1000 && mixAlbumView.cameraFile != null) {
            mixAlbumView.selectPhoto(mixAlbumView.cameraFile.getAbsolutePath());
        } else if (requestCode == 0 && data != null && data.getBooleanExtra("isUse", false)) {
            String imagePath = data.getStringExtra("imagePath");
            if (imagePath != null && !imagePath.isEmpty()) {
                mixAlbumView.selectPhoto(imagePath);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mixAlbumView != null) {
            mixAlbumView.updateRemainingCount();
        }
        // my works and liked works change while a work is open elsewhere; the lists exist once laid out
        if (myWorksAdapter != null) {
            ThreadUtil.executor.execute(new WorkListLoadTask(this));
            ThreadUtil.executor.execute(new LoadWorksTask(this));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        activityCount--;
    }
}
