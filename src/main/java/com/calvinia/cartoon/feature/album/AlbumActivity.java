/*
 * Lets the user pick the image that FaceRecognitionActivity will process: a camera shot, a
 * downloadable demo picture, a device photo or a celebrity picture. One AlbumPhotoAdapter in a
 * four-column grid serves both tabs. The photo tab shows a list built by updatePhotoList, while
 * the celebs tab switches the adapter's mode and takes its list from the adapter. On creation the
 * last cached photos are shown at once, and FileCache.whenReady later supplies the full album.
 * Every pick ends in openFaceRecognition, started for REQUEST_CODE, and any result it returns with
 * data is passed back to this activity's caller before it finishes.
 */
package com.calvinia.cartoon.feature.album;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.calvinia.cartoon.bean.FileItem;
import com.calvinia.cartoon.bean.PictureDemoItem;
import com.calvinia.cartoon.databinding.ActivityAlbumBinding;
import com.calvinia.cartoon.feature.album.celebs.CelebsDetailActivity;
import com.calvinia.cartoon.feature.album.celebs.CelebsImageConfig;
import com.calvinia.cartoon.feature.album.facerecgnition.FaceRecognitionActivity;
import com.calvinia.cartoon.feature.base.BaseActivity;

import app.album.celebs.cache.CelebsRepository;
import app.album.listener.AdjustPreviewSizeTask;
import app.album.listener.AlbumFolderPopup;
import app.album.listener.AlbumItemDecoration;
import app.album.listener.AlbumResumeTask;
import app.album.listener.AlbumScrollListener;
import app.album.listener.AlbumSpanSizeLookup;
import app.album.listener.AlbumTouchBlocker;
import app.album.listener.AlbumTouchBlockerAlt;
import app.album.listener.CancelDismissListener;
import app.album.listener.CelebsConfirmListener;
import app.album.listener.CelebsConfirmListener2;
import app.album.listener.CelebsItemListener;
import app.album.listener.CelebsResultCallback;
import app.album.listener.ClearSelectionClickListener;
import app.album.listener.CloseFolderTask;
import app.album.listener.DemoDownloadTask;
import app.album.listener.FolderSelectListener;
import app.album.listener.ImportImageTask;
import app.album.listener.KeywordSelectListener;
import app.album.listener.LoadKeywordsTask;
import app.album.listener.PermissionResultListener;
import app.album.listener.PhotoActionListener;
import app.album.listener.PhotoSelectListener2;
import app.album.listener.PreviewTopMarginTask;
import app.album.listener.ShowPhotoListTask;
import app.album.listener.UiThreadCallback;
import app.common.download.DownloadHelper;
import app.common.download.DownloadState;
import app.dialog.CelebsPromptDialog;
import app.dialog.ConfirmDialog4;
import app.edit.util.ImageUtils;
import app.manager.StatsLogger;
import app.prefs.PrefsManager;
import app.util.DisplayUtil;
import app.util.FileCache;
import app.util.RemoteUrls;
import app.util.ThreadUtil;
import com.calvinia.cartoon.view.CelebsListView;
import d.m.a.util.PermissionHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 从首页模板进入的选图页。上面是示例卡片，下面是“最近/文件夹”和“名人”两个 tab 和四列格子：
 * 照片 tab 显示相机格子、示例图格子和相册照片（按文件夹切换，读 MediaStore）；
 * 名人 tab 显示名人面板（最近使用、关键词），点关键词后显示搜索结果。
 * 选中的照片（拍照、示例图、名人原图）先复制到缓存，再交给 FaceRecognitionActivity。
 */
public class AlbumActivity extends BaseActivity {
    public static final int TAG = 0;
    /**
     * Request code for FaceRecognitionActivity, whose results onActivityResult relays. The three
     * request codes 1000, 0 and 1001 are distinct, so each result reaches exactly one branch.
     */
    public static final int REQUEST_CODE = 1001;
    public static final int REQUEST_CAMERA = 1000;
    public static final int REQUEST_CELEBS = 0;
    /** 格子间距 */
    public static final int itemGap = DisplayUtil.dpToPx(3.0f);
    /**
     * A path relative to RemoteUrls.buildUrl. It is used both for the demo tile's image and for
     * downloading the demo file.
     */
    public static final String DEMO_PICTURE_PATH = "album/picture_demo.jpg";

    public ActivityAlbumBinding binding;
    public Header header;
    public GridLayoutManager gridLayoutManager;
    public AlbumPhotoAdapter photoAdapter;
    /** 与 photoAdapter 是同一个 */
    public AlbumPhotoAdapter adapter;
    public AlbumFolderPopup folderPopup;
    /** 名人原图下载中的提示框 */
    public CelebsPromptDialog confirmDialog;

    /**
     * The camera output file. It is kept across recreation through the instance state, so
     * onActivityResult can still open it after the camera returns.
     */
    public File cameraFile;
    /**
     * Tag of the latest demo download, made unique for each attempt by the current time in
     * milliseconds.
     */
    public String currentRequestId;
    /** 相册里全部照片（LoadAlbumTask 读出） */
    public List<FileItem> fileItems;
    public List<FileItem> allItems;
    /** 当前文件夹的照片 */
    public List<FileItem> currentItems;
    /** 上次缓存的照片，读完相册前先显示 */
    public List<FileItem> cachedItems;
    /** 格子当前显示的列表（照片 tab 含相机、示例图格子） */
    public List dataList;
    /**
     * Read once in onCreate from the preference isFirstClickRefreshKeyword, defaulting to true. It
     * decides whether the first click on the celebs tab takes the AlbumResumeTask path.
     */
    public boolean firstRefreshPending;
    /**
     * True while the celebs tab is active. updatePhotoList then stores lists without showing them.
     */
    public boolean hasKeywordPanel;
    public boolean folderListShowing;
    /**
     * Keeps showList from showing the guide more than once per activity instance.
     */
    public boolean guideShown;

    /** 标题行里的两个 tab */
    public static class Header {
        public final AlbumFolderTitleView folderTitle;
        public final View celebsTab;
        public final CelebsListView celebsList;

        public Header(ActivityAlbumBinding binding) {
            this.folderTitle = binding.folderTitle;
            this.celebsTab = binding.celebsTab;
            this.celebsList = binding.celebsList;
        }
    }

    /** 示例图下载的进度回调，结果交给 DemoDownloadTask 在主线程处理 */
    public static class DownloadHandler implements DownloadHelper.ProgressCallback {
        public final AlbumActivity activity;
        public final String path;

        public DownloadHandler(AlbumActivity activity, String path) {
            this.activity = activity;
            this.path = path;
        }

        @Override
        public void update(String tag, long downloaded, long total, DownloadState state) {
            // Only the two final states are handled, so progress updates are dropped. A zero delay
            // still hands the work to the main thread, where DemoDownloadTask receives the tag,
            // the state and the target path.
            if (state == DownloadState.SUCCESS || state == DownloadState.FAIL) {
                ThreadUtil.runDelayedOnMain(new DemoDownloadTask(this, tag, state, path), 0L);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAlbumBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        header = new Header(binding);
        showHintAt(binding.titleBar, false);

        binding.ivBack.setOnClickListener(v -> onBackPressed());
        // The photo tab starts selected. Half alpha marks the celebs tab as unselected, and
        // selectPhotoTab and showKeywordPanel keep both tabs in step.
        header.folderTitle.setSelected(true);
        header.folderTitle.setOnClickListener(v -> onClickFolderTab());
        binding.celebsTab.setSelected(false);
        binding.celebsTab.setAlpha(0.5f);
        binding.celebsTab.setOnClickListener(v -> onClickCelebsTab());

        gridLayoutManager = new GridLayoutManager(this, 4);
        // The span lookup decides how many of the four columns each item takes.
        gridLayoutManager.setSpanSizeLookup(new AlbumSpanSizeLookup(this));
        photoAdapter = new AlbumPhotoAdapter(this);
        adapter = photoAdapter;
        photoAdapter.setOnSelectListener(new PhotoSelectListener2(this));
        photoAdapter.tabChangeListener = new PhotoActionListener(this);
        photoAdapter.itemClickListener = new KeywordSelectListener(this);
        photoAdapter.onDismiss = new LoadKeywordsTask(this);
        // When the adapter changes keyword page, the strip above the grid gets the same keyword
        // list.
        photoAdapter.onPageChanged = () -> binding.celebsList.setKeywords(photoAdapter.celebsList);
        binding.celebsList.listener = new CelebsItemListener(photoAdapter.keywordCallback);
        binding.photoRecyclerView.setLayoutManager(gridLayoutManager);
        binding.photoRecyclerView.setAdapter(photoAdapter);
        binding.photoRecyclerView.addItemDecoration(new AlbumItemDecoration(this));
        binding.photoRecyclerView.setItemAnimator(null);
        binding.photoRecyclerView.addOnScrollListener(new AlbumScrollListener(this));

        folderPopup = new AlbumFolderPopup(this);
        folderPopup.adapter.setOnSelectListener(new FolderSelectListener(this));
        // Any dismissal of the popup, including one not started by showFolderList, resets the same
        // flag, mask and arrow state as showFolderList(false).
        folderPopup.setOnDismissListener(() -> {
            folderListShowing = false;
            binding.popupMask.setVisibility(View.INVISIBLE);
            header.folderTitle.setFolded(true);
        });
        binding.popupMask.setOnClickListener(v -> new CloseFolderTask(this).run());

        binding.loadingView.setOnTouchListener(AlbumTouchBlocker.INSTANCE);
        binding.previewView.setOnTouchListener(AlbumTouchBlockerAlt.INSTANCE);
        binding.maskView.setOnClickListener(new ClearSelectionClickListener(this));
        // Both tasks are posted so they run after the views have been laid out and have real
        // sizes.
        binding.headerLayout.post(new PreviewTopMarginTask(this));
        binding.rootView.post(new AdjustPreviewSizeTask(this));

        firstRefreshPending = PrefsManager.getInstance().getSpUtil().preferences.getBoolean("isFirstClickRefreshKeyword", true);

        // 先显示上次缓存的照片，读完相册后再换成最新的
        cachedItems = new ArrayList<>(FileCache.allFiles);
        if (!cachedItems.isEmpty()) {
            allItems = cachedItems;
            currentItems = cachedItems;
            updatePhotoList(cachedItems);
        } else {
            // 相册还没读完时先显示相机和示例图格子
            updatePhotoList(new ArrayList<FileItem>());
        }
        FileCache.whenReady(new UiThreadCallback(this));

        // Storage read and write permissions are requested on every creation, and
        // PermissionResultListener receives the outcome.
        permissionHelper = new PermissionHelper(this, new PermissionResultListener(this));
        permissionHelper.requestPermissions(new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        });
        StatsLogger.logImportEntry();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws the grid on return from another activity, without reloading any data.
        if (photoAdapter != null) {
            photoAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onBackPressed() {
        // An open folder list is closed first, so back leaves the activity only when the list is
        // closed.
        if (folderListShowing) {
            showFolderList(false);
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("cameraFile", cameraFile);
    }

    @Override
    public void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        cameraFile = (File) savedInstanceState.getSerializable("cameraFile");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CAMERA) {
            // The capture is used only if the camera succeeded and the file exists. openFile then
            // copies it into the cache before recognition.
            if (resultCode == Activity.RESULT_OK && cameraFile != null && cameraFile.exists()) {
                openFile(cameraFile.getAbsolutePath());
            }
        } else if (requestCode == REQUEST_CELEBS) {
            // A celebrity pick comes back with isUse set and an imagePath. That path goes straight
            // to recognition, without the copy step.
            if (resultCode == Activity.RESULT_OK && data != null && data.getBooleanExtra("isUse", false)) {
                String imagePath = data.getStringExtra("imagePath");
                if (!TextUtils.isEmpty(imagePath)) {
                    openFaceRecognition(imagePath);
                }
            }
        } else if (requestCode == REQUEST_CODE && data != null) {
            // 人脸识别页把结果交回时（类型 3、7），原样交给打开相册的页面
            setResult(resultCode, data);
            // With null data this branch is skipped, so the activity stays open when recognition
            // returns without data.
            finish();
        }
    }

    // ---------------------------------------------------------------- tabs

    public void onClickFolderTab() {
        // Clicks are ignored unless the grid is idle (scroll state 0), so the tabs never switch
        // mid-fling. On the photo tab that is already selected, a click toggles the folder list
        // instead.
        if (binding.photoRecyclerView.getScrollState() != 0) {
            return;
        }
        if (header.folderTitle.isSelected()) {
            showFolderList(!folderListShowing);
            return;
        }
        selectPhotoTab();
    }

    public void onClickCelebsTab() {
        // Ignored while scrolling or when the celebs tab is already selected, which also keeps the
        // stats event from being logged again.
        if (binding.photoRecyclerView.getScrollState() != 0 || binding.celebsTab.isSelected()) {
            return;
        }
        StatsLogger.logImportCelebrity();
        if (firstRefreshPending) {
            // 第一次点名人：换一页关键词再显示面板（只一次，记在偏好里）
            runOnUiThread(new AlbumResumeTask(this));
            return;
        }
        showKeywordPanel(true);
    }

    public void selectPhotoTab() {
        // The flag is cleared before updatePhotoList, so the list is actually shown rather than
        // only stored.
        hasKeywordPanel = false;
        header.folderTitle.setSelected(true);
        binding.celebsTab.setSelected(false);
        binding.celebsTab.setAlpha(0.5f);
        binding.refreshProgress.setVisibility(View.INVISIBLE);
        binding.celebsList.setVisibility(View.GONE);
        binding.headerLayout.post(new PreviewTopMarginTask(this));
        showPreview(false);
        photoAdapter.setMode(AlbumPhotoAdapter.TYPE_PHOTO);
        // Falls back from the chosen folder to the whole album, then to an empty list that still
        // yields the camera and demo tiles.
        List<FileItem> items = currentItems != null ? currentItems : allItems;
        updatePhotoList(items == null ? new ArrayList<>() : items);
    }

    /**
     * 显示或收起名人面板；显示时切到名人 tab，恢复上次的名人模式（面板或结果）。
     */
    public void showKeywordPanel(boolean show) {
        if (!show) {
            selectPhotoTab();
            return;
        }
        // Set first, so photo lists that arrive from now on are stored, not shown.
        hasKeywordPanel = true;
        showFolderList(false);
        header.folderTitle.setSelected(false);
        binding.celebsTab.setSelected(true);
        binding.celebsTab.setAlpha(1f);
        setEmptyVisible(false);
        photoAdapter.setMode(photoAdapter.savedMode);
        reloadCelebs();
    }

    public void showFolderList(boolean show) {
        if (folderPopup == null) {
            return;
        }
        if (show) {
            // Showing is refused until the popup has folders. If no folder is selected, the first
            // one is marked.
            if (folderPopup.folders == null || folderPopup.folders.isEmpty()) {
                return;
            }
            if (folderPopup.adapter.selectData == null) {
                folderPopup.adapter.setSelectData(folderPopup.folders.get(0));
            }
            folderListShowing = true;
            header.folderTitle.setFolded(false);
            binding.popupMask.setVisibility(View.VISIBLE);
            int[] location = new int[2];
            binding.headerLayout.getLocationOnScreen(location);
            // The popup fills the space below the tab row. Its height is the root height minus the
            // row's top on screen minus the row's height, clamped at zero. For a root 2000 px high
            // and a 120 px row at y 600, that gives 1280 px.
            int height = binding.rootView.getHeight() - location[1] - binding.headerLayout.getHeight();
            folderPopup.showWithAnimation(binding.headerLayout, binding.rootView.getWidth(), Math.max(height, 0));
        } else {
            folderListShowing = false;
            header.folderTitle.setFolded(true);
            binding.popupMask.setVisibility(View.INVISIBLE);
            // The popup is dismissed only if it is showing. Its dismiss listener then runs and
            // repeats the same resets.
            if (folderPopup.isShowing()) {
                folderPopup.dismiss();
            }
        }
    }

    // ---------------------------------------------------------------- lists

    /** 相机、示例图格子加在照片前面 */
    public List<FileItem> withTiles(List<FileItem> photos) {
        List<FileItem> list = new ArrayList<>();
        // The camera tile is a FileItem with empty strings and type ICON_CAMERA, which is the
        // marker updatePhotoList looks for. The demo tile follows it.
        list.add(new FileItem("", "", "", FileItem.MediaType.ICON_CAMERA));
        list.add(new PictureDemoItem(RemoteUrls.buildUrl(DEMO_PICTURE_PATH)));
        if (photos != null) {
            list.addAll(photos);
        }
        return list;
    }

    /**
     * 照片 tab 显示 photos（加上相机、示例图格子）；可在任意线程调用。
     * 名人 tab 显示时只记下列表，回到照片 tab 再显示。null 表示不换数据、只回到顶部。
     */
    public void updatePhotoList(List photos) {
        List list = null;
        if (photos != null) {
            // Tiles are added unless the list already starts with a camera tile, so passing a
            // built list such as dataList does not double them. For example, [a, b] becomes
            // [camera, demo, a, b], and passing that result again leaves it unchanged. An empty
            // list gives [camera, demo].
            list = photos.isEmpty() || !(photos.get(0) instanceof FileItem)
                    || ((FileItem) photos.get(0)).getType() != FileItem.MediaType.ICON_CAMERA
                    ? withTiles((List<FileItem>) photos) : photos;
            // Only the exact fileItems object counts, compared by reference. A different list with
            // the same photos does not update allItems.
            if (photos == fileItems) {
                // 相册读完：全部照片换成最新的，还没选文件夹时当前文件夹也是它
                allItems = fileItems;
                // A folder the user chose is kept. Only an empty selection or the startup cache is
                // replaced.
                if (currentItems == null || currentItems == cachedItems) {
                    currentItems = fileItems;
                }
            }
        }
        // On the celebs tab the list waits in dataList until selectPhotoTab shows the photo tab
        // again. A null list leaves dataList untouched.
        if (hasKeywordPanel) {
            if (list != null) {
                dataList = list;
            }
            return;
        }
        if (list != null) {
            dataList = list;
        }
        // runOnUiThread runs the task at once when already on the main thread and queues it
        // otherwise.
        runOnUiThread(new ShowPhotoListTask(this, list));
    }

    /** 切换文件夹：显示该文件夹的照片；null 只回到顶部 */
    public void setFileItems(List<FileItem> items) {
        showFolderList(false);
        updatePhotoList(items);
    }

    /** 显示列表并隐藏加载；list 为 null 时只刷新 */
    public void showList(List list) {
        binding.loadingView.setVisibility(View.INVISIBLE);
        if (list != null) {
            updatePhotoList(list);
        } else {
            photoAdapter.notifyDataSetChanged();
        }
        // The empty view appears only on the photo tab, and only once fileItems is loaded and the
        // current folder, or else the album, has no photos. It therefore stays hidden while only
        // the cache is known.
        List<FileItem> items = currentItems != null ? currentItems : fileItems;
        if (!hasKeywordPanel) {
            setEmptyVisible(items != null && items.isEmpty() && fileItems != null);
        }
        // The guide appears the first time photos are shown on the photo tab.
        if (!hasKeywordPanel && !guideShown) {
            guideShown = true;
            binding.guideView.show();
        }
    }

    public void setEmptyVisible(boolean visible) {
        binding.emptyView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    /** 列表滚动时标题行跟着上移（到标题栏为止），示例卡片淡出 */
    public void updateHeaderOffset(int offset) {
        binding.headerLayout.setTranslationY(offset);
        // range is how far the row can move before it reaches the title bar. With a top of 500 and
        // a title bar 100 high, range is 400: an offset of -200 gives alpha 0.5, and -600 gives 0.
        // A range of 0 or less keeps alpha at 1.
        int range = binding.headerLayout.getTop() - binding.titleBar.getHeight();
        float alpha = range <= 0 ? 1f : 1f - Math.min(1f, Math.abs((float) offset) / range);
        binding.previewView.setAlpha(alpha);
    }

    // ---------------------------------------------------------------- celebs

    /** 重新取一页关键词，显示到名人面板和关键词条 */
    public void reloadKeywords() {
        // Fetches the page stored in the adapter at the fixed page size. Setting selectedIndex to
        // -1 clears any highlighted keyword on the strip.
        photoAdapter.celebsList = CelebsRepository.INSTANCE.getKeywordsPage(photoAdapter.page, AlbumPhotoAdapter.KEYWORD_PAGE_SIZE);
        binding.celebsList.selectedIndex = -1;
        binding.celebsList.setKeywords(photoAdapter.celebsList);
        photoAdapter.notifyDataSetChanged();
    }

    /** 名人结果（或面板）已就绪：同步列表，结果页时显示关键词条 */
    public void reloadCelebs() {
        // dataList follows the adapter's own list while the celebs tab is on. The keyword strip
        // shows only in TYPE_CELEBS_HEADER mode, and the grid scrolls back to the first item.
        dataList = photoAdapter.dataList;
        boolean results = photoAdapter.mode == AlbumPhotoAdapter.TYPE_CELEBS_HEADER;
        binding.celebsList.setVisibility(results ? View.VISIBLE : View.GONE);
        if (results) {
            binding.celebsList.setKeywords(photoAdapter.celebsList);
        }
        binding.headerLayout.post(new PreviewTopMarginTask(this));
        photoAdapter.notifyDataSetChanged();
        binding.photoRecyclerView.scrollToPosition(0);
    }

    /** 关键词加载中：显示转圈和选中遮罩 */
    public void setRefreshing(boolean refreshing) {
        binding.refreshProgress.setVisibility(refreshing ? View.VISIBLE : View.INVISIBLE);
        if (refreshing) {
            // The mask appears with the spinner only if the adapter has a selection. Hiding the
            // spinner through setProgressVisible always hides the mask.
            showPreview(photoAdapter.hasSelected());
        }
    }

    public void setProgressVisible(boolean visible) {
        binding.refreshProgress.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        if (!visible) {
            showPreview(false);
        }
    }

    /** 选中关键词时盖在格子上的遮罩，点一下取消选中 */
    public void showPreview(boolean show) {
        binding.maskView.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * 打开一张名人图：没网时询问重试；原图已下载就进详情页，否则显示下载提示并下载。
     */
    public void openCelebs(CelebsImageConfig config) {
        // The network check comes before the null check, so with no network the retry dialog shows
        // even for a null config.
        if (!ImageUtils.isNetworkAvailable(this)) {
            ConfirmDialog4 dialog = new ConfirmDialog4(this);
            dialog.cancelListener = CancelDismissListener.instance;
            dialog.confirmListener = new CelebsConfirmListener2(this, config);
            dialog.show();
            return;
        }
        if (config == null) {
            return;
        }
        // An original that is already downloaded skips the prompt and opens the detail page
        // directly.
        if (new File(config.getSrcImageLocalPath()).exists()) {
            Intent intent = new Intent(this, CelebsDetailActivity.class);
            intent.putExtra("celebsImageConfig", config);
            startActivity(intent);
            return;
        }
        // The prompt dialog is created once and reused. Its callback is replaced with one for this
        // config on each call.
        if (confirmDialog == null) {
            confirmDialog = new CelebsPromptDialog(this);
        }
        confirmDialog.callback = new CelebsConfirmListener(config);
        confirmDialog.show();
        // The download starts after the prompt is shown, and CelebsResultCallback receives the
        // outcome for this config.
        CelebsRepository.INSTANCE.startDownload(config, new CelebsResultCallback(this, config));
    }

    /** 下载失败的对话框点了重试 */
    public void onCelebsConfirm(CelebsImageConfig config) {
        // Runs every check again, the network check first.
        openCelebs(config);
    }

    // ---------------------------------------------------------------- pick

    /** 示例图：已下载就直接用，否则下载到缓存目录 */
    public void openPictureDemo() {
        StatsLogger.logToonHubEvent("导入页_demo", "1.0");
        // The demo file has a fixed name in the cache directory, so a non-empty copy from an
        // earlier download is reused without going to the network.
        File file = new File(getCacheDir(), "album_picture_demo.jpg");
        if (file.exists() && file.length() > 0) {
            onDemoDownloaded(file.getAbsolutePath());
            return;
        }
        // Each attempt gets a new tag built from the current time.
        currentRequestId = "album_demo_" + System.currentTimeMillis();
        showLoading();
        DownloadHelper.getInstance().download(currentRequestId, RemoteUrls.buildUrl(DEMO_PICTURE_PATH),
                file.getAbsolutePath(), new DownloadHandler(this, file.getAbsolutePath()));
    }

    public void onDemoDownloaded(String path) {
        dismissLoading();
        openFaceRecognition(path);
    }

    /** 选中的本地照片先复制到缓存，再进入人脸识别 */
    public void openFile(String path) {
        if (binding.guideView.isShowing()) {
            binding.guideView.hide();
        }
        showLoading();
        // The copy gets a cache name stamped with the current time plus the source's suffix, so
        // each import goes to a new file. The copying runs on ThreadUtil.executor, off the main
        // thread.
        String target = ImageUtils.buildCachePath("album_import_" + System.currentTimeMillis()) + suffixOf(path);
        ThreadUtil.executor.execute(new ImportImageTask(this, path, target));
    }

    public void onImageImported(String path) {
        openFaceRecognition(path);
    }

    public void openFaceRecognition(String imagePath) {
        Intent intent = new Intent(this, FaceRecognitionActivity.class);
        intent.putExtra("imagePath", imagePath);
        // Started for REQUEST_CODE, so that onActivityResult relays the recognition result to this
        // activity's caller.
        startActivityForResult(intent, REQUEST_CODE);
    }

    public static String suffixOf(String path) {
        // Returns the extension with its dot. It returns .jpg instead when there is no dot, when
        // the last dot comes before the last slash, or when the dot and extension together exceed
        // six characters. For example, /a/b.png gives .png, /a.b/c gives .jpg and /x/y.backup1
        // gives .jpg. Null also gives .jpg, because dot is -1 and the later calls are
        // short-circuited.
        int dot = path == null ? -1 : path.lastIndexOf('.');
        if (dot < 0 || dot < path.lastIndexOf('/') || path.length() - dot > 6) {
            return ".jpg";
        }
        return path.substring(dot);
    }
}
