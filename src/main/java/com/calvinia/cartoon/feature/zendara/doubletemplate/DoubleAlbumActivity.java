/*
 * Runs the photo picker for one face slot of a two-person template: it reads the template, shows
 * both slots with the active one marked, then fills a four-column grid from the album cache.
 * fileItems, filteredItems and shownItems are the shared lists; onAlbumLoaded and onFacesLoaded
 * refill them from FileCache on the UI thread and redraw only the tab that is still selected. A
 * chosen photo, a camera shot or a celebrity image picked after download all end in openFile,
 * which closes this page. cameraFile survives recreation through the saved instance state.
 */
package com.calvinia.cartoon.feature.zendara.doubletemplate;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.calvinia.cartoon.R;
import com.calvinia.cartoon.bean.DoubleMixItem;
import com.calvinia.cartoon.bean.FileItem;
import com.calvinia.cartoon.databinding.ActivityDoubleAlbumBinding;
import com.calvinia.cartoon.feature.album.AlbumPhotoAdapter;
import com.calvinia.cartoon.feature.album.celebs.CelebsDetailActivity;
import com.calvinia.cartoon.feature.album.celebs.CelebsImageConfig;
import com.calvinia.cartoon.feature.base.BaseAdapter;
import com.calvinia.cartoon.feature.base.BaseActivity;
import com.calvinia.cartoon.view.AlbumButtonLayout;
import com.calvinia.cartoon.view.AlbumTipsRelativeLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.album.celebs.cache.CelebsRepository;
import app.dialog.CelebsPromptDialog;
import app.dialog.ConfirmDialog;
import app.manager.StatsLogger;
import app.util.FileCache;
import app.util.RemoteUrls;
import app.zendara.doubletemplate.callbacks.AlbumGridItemDecoration;
import app.zendara.doubletemplate.callbacks.AlbumSelectCallback;
import app.zendara.doubletemplate.callbacks.AlbumItemCallback;
import app.zendara.doubletemplate.callbacks.CameraUsageLogTask;
import app.zendara.doubletemplate.callbacks.DoubleAlbumSpanSizeLookup;
import app.zendara.doubletemplate.callbacks.ImageSelectConfirmListener;
import app.zendara.doubletemplate.callbacks.StorageGrantListener;
import butterknife.ButterKnife;
import butterknife.Unbinder;
import d.m.a.util.PermissionHelper;

/**
 * 双人模板相册：上方两张图是两个人脸位（正在选的那一张高亮），下方是照片网格，三个 tab 为
 * 最近照片、有人脸的照片和名人。点照片进入人脸识别页（DoubleFaceRecognitionActivity），
 * 那一页的结果（facePathModel1/2）直接交回打开相册的导入页（FLAG_ACTIVITY_FORWARD_RESULT）。
 * 按钮点击由 DoubleAlbumActivity_ViewBinding（ButterKnife）接上。
 */
public class DoubleAlbumActivity extends BaseActivity {

    /**
     * 照片格子之间的间隔（px）
     */
    public static final int SPACING = 6;
    /**
     * Tab ids are compared against currentTab and decide which of the three buttons selectTab
     * marks as selected.
     */
    public static final int TAB_RECENT = 0;
    public static final int TAB_FACE = 1;
    public static final int TAB_CELEBS = 2;
    /**
     * Request codes for startActivityForResult; onActivityResult uses them to tell the celebrity
     * detail page (0) from the camera (1000).
     */
    public static final int REQUEST_CELEBS = 0;
    public static final int REQUEST_CAMERA = 1000;

    public ActivityDoubleAlbumBinding binding;
    public Unbinder unbinder;
    public ImageView mixedFaceImage;
    public View viewClickMask;
    public DoubleMixItem importConfig;
    /**
     * true means the left slot is being filled and false the right one; the value is read from the
     * intent in onCreate and passed on to the recognition page.
     */
    public boolean isFirstImport = true;
    /**
     * 非空时记录打点（相册点击、相机）
     */
    public String logSource = "double";

    public AlbumPhotoAdapter albumAdapter;
    /**
     * 与 albumAdapter 是同一个
     */
    public AlbumPhotoAdapter adapter;
    public GridLayoutManager layoutManager;
    public int currentTab = TAB_RECENT;

    /**
     * 相册全部照片、有人脸的照片和正在显示的照片
     */
    public List<FileItem> fileItems;
    /**
     * filteredItems stays null until onFacesLoaded first runs; showItems accepts null and then
     * shows only the camera cell.
     */
    public List<FileItem> filteredItems;
    public List<FileItem> shownItems;

    public File cameraFile;
    /**
     * Keeps the celebrity download prompt opened by showCelebs so later code can reach it.
     */
    public ConfirmDialog currentDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is made from the inflated root before setContentView, and ButterKnife then
        // binds the same hierarchy for the click methods below.
        View root = getLayoutInflater().inflate(R.layout.activity_double_album, null, false);
        binding = bind(root);
        setContentView(root);
        mixedFaceImage = root.findViewById(R.id.mixed_face_image);
        viewClickMask = root.findViewById(R.id.view_click_mask);
        unbinder = ButterKnife.bind(this);

        // Without a template there is nothing to fill, so the page closes before any state is
        // restored or the grid is set up.
        importConfig = DoubleImportActivity.findTemplate();
        if (importConfig == null) {
            finish();
            return;
        }
        // Restored so that a camera result arriving after the activity was recreated still finds
        // the target file.
        if (savedInstanceState != null) {
            cameraFile = (File) savedInstanceState.getSerializable("cameraFile");
        }
        showHintAt(binding.topLayout, false);
        isFirstImport = getIntent().getBooleanExtra("isFirstImport", true);
        showSlots();

        // Four columns; DoubleAlbumSpanSizeLookup decides, position by position, how many of them
        // a cell spans.
        layoutManager = new GridLayoutManager(this, 4);
        albumAdapter = new AlbumPhotoAdapter(this);
        adapter = albumAdapter;
        layoutManager.setSpanSizeLookup(new DoubleAlbumSpanSizeLookup(this));
        albumAdapter.setOnSelectListener(new BaseAdapter.OnItemClickListener<FileItem>() {
            @Override
            public void onItemClick(int position, FileItem item) {
                // 相册读完之后再处理点击
                FileCache.whenReady(new AlbumItemCallback(DoubleAlbumActivity.this, item, position));
            }
        });
        binding.albumRecycler.setLayoutManager(layoutManager);
        binding.albumRecycler.setAdapter(albumAdapter);
        binding.albumRecycler.addItemDecoration(new AlbumGridItemDecoration(this));
        binding.albumRecycler.setItemAnimator(null);
        // 下拉刷新：重新读取相册
        binding.refreshLayout.setOnRefreshListener(new StorageGrantListener(this));

        // 先显示上次缓存的照片，读完相册后再换成最新的
        fileItems = new ArrayList<>(FileCache.allFiles);
        // Shows the cached copy right away; if the cache is empty, the grid holds only the camera
        // cell next to the empty view.
        selectTab(TAB_RECENT);
        // If permission is granted, the album is read again and the grid is redrawn on the UI
        // thread. If it is denied, onAlbumLoaded still runs, so the grid shows whatever FileCache
        // already holds.
        permissionHelper = new PermissionHelper(this, granted -> {
            if (granted) {
                FileCache.load(() -> runOnUiThread(this::onAlbumLoaded));
            } else {
                runOnUiThread(this::onAlbumLoaded);
            }
        });
        permissionHelper.requestPermissions(new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        });
        StatsLogger.logTemplateEvent("双人模板导入页2_进入", "2.2");
    }

    /**
     * 布局里的视图按 ActivityDoubleAlbumBinding 的参数顺序取出
     */
    public static ActivityDoubleAlbumBinding bind(View root) {
        return new ActivityDoubleAlbumBinding((RelativeLayout) root,
                (AlbumButtonLayout) root.findViewById(R.id.btn_recent),
                (AlbumButtonLayout) root.findViewById(R.id.btn_face),
                (AlbumButtonLayout) root.findViewById(R.id.btn_celebs),
                (ConstraintLayout) root.findViewById(R.id.top_layout),
                (CardView) root.findViewById(R.id.card_view),
                (ImageView) root.findViewById(R.id.mixed_face_image),
                (ImageView) root.findViewById(R.id.left_image),
                (ImageView) root.findViewById(R.id.right_image),
                (ConstraintLayout) root.findViewById(R.id.content_layout),
                (LinearLayout) root.findViewById(R.id.tab_layout),
                (LottieAnimationView) root.findViewById(R.id.animation_view),
                (SmartRefreshLayout) root.findViewById(R.id.refresh_layout),
                (RelativeLayout) root.findViewById(R.id.empty_layout),
                (RelativeLayout) root.findViewById(R.id.list_layout),
                (AlbumTipsRelativeLayout) root.findViewById(R.id.tips_layout),
                (RelativeLayout) root.findViewById(R.id.bottom_layout),
                (RecyclerView) root.findViewById(R.id.album_recycler),
                (TextView) root.findViewById(R.id.title_text),
                (TextView) root.findViewById(R.id.subtitle_text),
                (TextView) root.findViewById(R.id.action_text),
                root.findViewById(R.id.divider_one),
                root.findViewById(R.id.divider_two),
                root.findViewById(R.id.divider_three));
    }

    /**
     * 上方两张图：已选的人脸，正在选的位置高亮
     */
    public void showSlots() {
        // A preview that is neither a file: nor an http(s) address is treated as a relative remote
        // path and expanded by RemoteUrls.buildUrl; an empty preview leaves mixedFaceImage
        // untouched.
        String preview = importConfig.getPreviewUrl();
        if (!TextUtils.isEmpty(preview)) {
            if (!preview.startsWith("file:") && !preview.startsWith("http")) {
                preview = RemoteUrls.buildUrl(preview);
            }
            Glide.with(this).load(preview).into(mixedFaceImage);
        }
        // Faces chosen earlier arrive as file paths in the intent; an empty slot keeps its layout
        // image.
        String face1Path = getIntent().getStringExtra("face1Path");
        String face2Path = getIntent().getStringExtra("face2Path");
        if (!TextUtils.isEmpty(face1Path)) {
            Glide.with(this).load(new File(face1Path)).into(binding.leftImage);
        }
        if (!TextUtils.isEmpty(face2Path)) {
            Glide.with(this).load(new File(face2Path)).into(binding.rightImage);
        }
        // The active slot is selected and fully opaque, and the other is dimmed to 0.5; for
        // example, isFirstImport false gives left 0.5 and right 1.
        binding.leftImage.setSelected(isFirstImport);
        binding.rightImage.setSelected(!isFirstImport);
        binding.leftImage.setAlpha(isFirstImport ? 1f : 0.5f);
        binding.rightImage.setAlpha(isFirstImport ? 0.5f : 1f);
        binding.titleText.setText(isFirstImport ? R.string.double_album_title_first : R.string.double_album_title_second);
        binding.subtitleText.setText(importConfig.isTypeA() ? R.string.double_album_tip_type_a : R.string.double_album_tip);
    }

    public void onAlbumLoaded() {
        // Loading ends in a background callback, so the page may already be closing when this
        // runs.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        fileItems = new ArrayList<>(FileCache.allFiles);
        // On the face tab, the grid first shows the previous filteredItems while face detection
        // restarts on the new file list; the celebrity tab's panel is left untouched.
        if (currentTab == TAB_FACE) {
            FileCache.detectFaces(() -> runOnUiThread(this::onFacesLoaded));
        }
        if (currentTab != TAB_CELEBS) {
            showItems(currentTab == TAB_FACE ? filteredItems : fileItems);
        }
    }

    public void onFacesLoaded() {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        // Prefers the finished face list, falls back to the pending one, and uses an empty list
        // when neither exists.
        List<FileItem> faces = FileCache.faceFiles != null ? FileCache.faceFiles : FileCache.pendingFaceFiles;
        filteredItems = faces == null ? new ArrayList<>() : new ArrayList<>(faces);
        // The list is refreshed even when another tab is showing, but the grid is redrawn only
        // while the face tab is selected.
        if (currentTab == TAB_FACE) {
            showItems(filteredItems);
        }
    }

    /**
     * 照片网格；第一格是相机
     */
    public void showItems(List<FileItem> items) {
        shownItems = new ArrayList<>();
        // The camera cell always sits at position 0, so photo i of items is at adapter position i
        // + 1; three photos give four cells.
        shownItems.add(new FileItem("", "", "", FileItem.MediaType.ICON_CAMERA));
        if (items != null) {
            shownItems.addAll(items);
        }
        albumAdapter.setMode(AlbumPhotoAdapter.TYPE_PHOTO);
        albumAdapter.setDataList(shownItems);
        albumAdapter.notifyDataSetChanged();
        // The empty view depends on items alone, so it appears next to the camera cell when there
        // are no photos.
        binding.emptyLayout.setVisibility(items == null || items.isEmpty() ? View.VISIBLE : View.GONE);
        binding.albumRecycler.scrollToPosition(0);
    }

    public void selectTab(int tab) {
        currentTab = tab;
        binding.firstButton.setSelected(tab == TAB_RECENT);
        binding.secondButton.setSelected(tab == TAB_FACE);
        binding.thirdButton.setSelected(tab == TAB_CELEBS);
        if (tab == TAB_RECENT) {
            showItems(fileItems);
        } else if (tab == TAB_FACE) {
            // Shows the face list known so far at once, then starts detection, whose callback
            // redraws the grid when it completes.
            onFacesLoaded();
            FileCache.detectFaces(() -> runOnUiThread(this::onFacesLoaded));
        } else {
            // 名人面板：最近使用的名人和关键词，点名人走 showCelebs
            binding.emptyLayout.setVisibility(View.GONE);
            // Only the adapter mode changes here; the empty view is hidden because the panel is
            // not a photo list.
            albumAdapter.setMode(AlbumPhotoAdapter.TYPE_CELEBS_PANEL);
        }
    }

    /**
     * Shows or hides the photo list (AlbumShowTask / AlbumHideTask / AlbumClickListener).
     */
    public void setAlbumVisible(boolean visible) {
        // Uses INVISIBLE rather than GONE, so the list keeps its space in the layout while hidden.
        binding.listLayout.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Reads the album again (AlbumRefreshRunnable).
     */
    public void refreshAlbum() {
        reloadAlbum(true);
    }

    /**
     * fromDisk re-reads the media store; otherwise the current tab is shown again from the cache
     * (ReloadAlbumTask).
     */
    public void reloadAlbum(boolean fromDisk) {
        // fromDisk false skips reading storage and only reapplies the cached files to the current
        // tab.
        if (fromDisk) {
            FileCache.load(() -> runOnUiThread(this::onAlbumLoaded));
        } else {
            onAlbumLoaded();
        }
    }

    /**
     * A celebrity picked after its confirm dialog (AlbumConfirmListener).
     */
    public void applyConfig(CelebsImageConfig config) {
        showCelebs(config);
    }

    public void onClickViewClickMask() {
        binding.tipsLayout.setVisibility(View.GONE);
        viewClickMask.setVisibility(View.GONE);
    }

    public void onClickBtnRecent() {
        // Reselecting the active tab does nothing, so the grid is not rebuilt or scrolled back to
        // the top.
        if (currentTab != TAB_RECENT) {
            selectTab(TAB_RECENT);
        }
    }

    public void onClickBtnFace() {
        if (currentTab != TAB_FACE) {
            StatsLogger.logTemplateEvent("双人模板导入页2_人脸", "2.2");
            selectTab(TAB_FACE);
        }
    }

    public void onClickBtnCelebs() {
        if (currentTab != TAB_CELEBS) {
            StatsLogger.logTemplateEvent("双人模板导入页2_名人", "2.2");
            selectTab(TAB_CELEBS);
        }
    }

    public void onClickIvBack() {
        finish();
    }

    public void onClickIvQuestionnaire() {
        // The tips and the click mask are toggled together, and onClickViewClickMask hides both,
        // so a tap on the mask closes the tips.
        boolean show = binding.tipsLayout.getVisibility() != View.VISIBLE;
        binding.tipsLayout.setVisibility(show ? View.VISIBLE : View.GONE);
        viewClickMask.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * 名人：原图已下载就进入名人详情页（选用后的原图回到 onActivityResult）；否则显示下载提示
     * 并下载，下载结果由 AlbumSelectCallback -> CelebsDetailLauncher 处理（失败时询问重试）。
     */
    public void showCelebs(CelebsImageConfig config) {
        if (config == null) {
            return;
        }
        if (new File(config.getSrcImageLocalPath()).exists()) {
            Intent intent = new Intent(this, CelebsDetailActivity.class);
            intent.putExtra("celebsImageConfig", config);
            startActivityForResult(intent, REQUEST_CELEBS);
            return;
        }
        // The prompt is shown before the download starts and kept in currentDialog, so code that
        // runs after the download can reach it.
        CelebsPromptDialog dialog = new CelebsPromptDialog(this);
        dialog.callback = new ImageSelectConfirmListener(config);
        dialog.show();
        currentDialog = dialog;
        CelebsRepository.INSTANCE.startDownload(config, new AlbumSelectCallback(this, config));
    }

    /**
     * 选中的照片进入人脸识别页，结果直接交回导入页
     */
    public void openFile(String path) {
        // The call is ignored for an empty path or while the page is finishing, which also blocks
        // a second pick after the page has already handed off.
        if (TextUtils.isEmpty(path) || isFinishing()) {
            return;
        }
        Intent intent = new Intent(this, DoubleFaceRecognitionActivity.class);
        intent.putExtra("imagePath", path);
        intent.putExtra("isFirstImport", isFirstImport);
        // With FORWARD_RESULT and finish, the recognition page's result goes to the activity that
        // started this album for a result, and backing out of that page skips this one.
        intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        startActivity(intent);
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CAMERA) {
            // Needs RESULT_OK and an existing cameraFile; a cancelled shot or a missing file
            // leaves the page as it is. Usage is logged before the photo is opened.
            if (resultCode == Activity.RESULT_OK && cameraFile != null && cameraFile.exists()) {
                new CameraUsageLogTask(this).run();
                openFile(cameraFile.getAbsolutePath());
            }
        } else if (requestCode == REQUEST_CELEBS) {
            // Only a result whose isUse extra is true opens the returned imagePath; backing out of
            // the detail page does nothing.
            if (resultCode == Activity.RESULT_OK && data != null && data.getBooleanExtra("isUse", false)) {
                openFile(data.getStringExtra("imagePath"));
            }
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Paired with the restore in onCreate; cameraFile may be null here and is stored as null.
        outState.putSerializable("cameraFile", cameraFile);
    }

    @Override
    public void onDestroy() {
        // The ButterKnife bindings are released before super.onDestroy and the field is nulled, so
        // a repeated call does not unbind twice.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroy();
    }
}
