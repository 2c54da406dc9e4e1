/*
 * Runs the screen where the user picks a photo for the face flow. The photos appear in a
 * four-column grid under a preview card, with recent, face and celebs tabs and a folder popup that
 * drops down from the recent tab. Photo lists from worker threads reach the grid through
 * showFileList, which runs AlbumListUpdater on the UI thread. The face tab uses FileCache face
 * detection, and the celebs tab may download an image first. A celebs detail result (request 0) or
 * a camera result (request 1000) ends in FaceRecognitionActivity through faceRecognitionLauncher.
 * cameraFile is kept in the saved state so that a camera result still finds it after the activity
 * is recreated.
 */
package com.calvinia.cartoon.feature.evvito;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvinia.cartoon.R;
import com.calvinia.cartoon.bean.FileItem;
import com.calvinia.cartoon.databinding.ActivityEvviToAlbumBinding;
import com.calvinia.cartoon.dialog.CelebsQuestionnaireDialog;
import com.calvinia.cartoon.feature.album.AlbumPhotoAdapter;
import com.calvinia.cartoon.feature.album.celebs.CelebsDetailActivity;
import com.calvinia.cartoon.feature.album.celebs.CelebsImageConfig;
import com.calvinia.cartoon.feature.album.facerecgnition.FaceRecognitionActivity;
import com.calvinia.cartoon.feature.base.BaseActivity;
import com.calvinia.cartoon.feature.base.BaseAdapter;
import com.calvinia.cartoon.feature.purchase.PurchaseActivity;
import com.calvinia.cartoon.feature.evvito.view.EvviToRefreshHeader;

import com.bumptech.glide.Glide;
import app.dialog.ConfirmDialog4;
import app.dialog.CelebsPromptDialog;
import app.album.listener.AlbumFolderPopup;
import app.album.celebs.cache.CelebsRepository;
import app.evvito.callback.AlbumCelebsClickListener;
import app.evvito.callback.AlbumDialogDismissListener;
import app.evvito.callback.AlbumLayoutAdjustTask;
import app.evvito.callback.AlbumItemClickListener;
import app.evvito.callback.AlbumGridItemDecoration;
import app.evvito.callback.AlbumPhotoClickListener;
import app.evvito.callback.AlbumReadyCallback;
import app.evvito.callback.AlbumRefreshListener;
import app.evvito.callback.AlbumRefreshRunnable;
import app.evvito.callback.AlbumScrollListener;
import app.evvito.callback.AlbumSpanSizeLookup;
import app.evvito.callback.AlbumTouchBlocker;
import app.evvito.callback.AlbumTouchBlocker3;
import app.evvito.callback.EvviToConfigManager;
import app.evvito.callback.BannerClickListener;
import app.evvito.callback.CelebsDialogCallback;
import app.evvito.callback.CelebsSelectCallback;
import app.evvito.callback.CelebsLoadingCallback;
import app.evvito.callback.AlbumResultCallback;
import app.evvito.callback.FolderSelectListener;
import app.evvito.callback.AlbumLoadRunnable;
import app.evvito.callback.AlbumPreviewTarget;
import app.evvito.callback.QuestionnaireCallback;
import app.evvito.callback.AlbumListUpdater;
import app.evvito.callback.StoragePermissionCallback;
import app.edit.util.PathUtils;
import d.m.a.util.PermissionHelper;
import app.manager.BillingManager;
import app.manager.ConfigManager;
import app.manager.SelectedTemplate;
import app.manager.StatsLogger;
import app.util.DisplayUtil;
import app.util.FileCache;
import app.prefs.PrefsManager;

import java.io.File;
import java.util.List;
import com.calvinia.cartoon.bean.LocalAlbumFolder;

public class EvviToAlbumActivity extends BaseActivity {
    /**
     * Five dp converted to pixels once, when the class loads, and shared by all instances.
     */
    public static final int spacing = DisplayUtil.dpToPx(5.0f);
    public ActivityResultLauncher<Intent> faceRecognitionLauncher;
    public GridLayoutManager gridLayoutManager;
    /**
     * Set by selectTab: true on every tab except the face tab.
     */
    public boolean isCustomMode;
    /**
     * Read in onResume from the "isFirstClickRefreshKeyword" preference, which defaults to true.
     * While it is true, updateRefreshVisibility keeps the refresh tip hidden.
     */
    public boolean isFirstRefresh;
    /**
     * Stops setTipsVisible from showing the tips twice or hiding them twice, so at most one hide
     * callback is pending at a time.
     */
    public boolean isTipsShowing;

    public CelebsPromptDialog celebsPromptDialog;
    public AlbumPhotoAdapter photoAdapter;
    public ActivityEvviToAlbumBinding binding;
    public File cameraFile;
    /**
     * Folder list shown under the album container. Its adapter's selection goes to
     * FolderSelectListener.
     */
    public AlbumFolderPopup keywordPopup;
    /**
     * Comes from the intent extra, with -1 when it is absent. In onCreate, 0 picks the real-album
     * title and preview, and 1 picks the model-album title, the preview and the remaining-count
     * label.
     */
    public int faceType;
    public List<FileItem> allFiles;
    /**
     * Copied from FileCache.faceFiles each time the face tab is opened.
     */
    public List<FileItem> faceFiles;
    /**
     * When this is non-null, the recent tab shows it in place of allFiles, and processFileItems
     * stops replacing the grid.
     */
    public List<FileItem> modelFiles;
    /** the phone's photos as LoadAlbumFoldersTask read them; the "all" folder holds this list */
    public List<FileItem> fileItems;

    public EvviToAlbumActivity() {
        super();

        this.isCustomMode = false;
        this.faceType = -1;
        this.isFirstRefresh = true;
        this.isTipsShowing = false;
    }


    /**
     * Any thread may call this, because the list update is posted to the UI thread. A null list is
     * passed on as it is, as the celebs tab does.
     */
    public final void showFileList(List<FileItem> files) {
        runOnUiThread(new AlbumListUpdater(this, files));
    }

    /** After the list is placed below the preview: shows a folder's photos, or (null) the photos read so far. */
    public final void loadAlbum(LocalAlbumFolder folder) {
        if (folder != null) {
            showFileList(folder.getFileItems());
        } else if (this.allFiles != null) {
            processFileItems(this.allFiles);
        }
    }

    /**
     * Photos read by LoadAlbumFoldersTask (on its thread): they become allFiles and show on the
     * recent tab unless a folder is chosen.
     */
    public final void processFileItems(List<FileItem> items) {
        // Posted to the UI thread so that allFiles and the grid are only touched there. It returns
        // early if the activity is finishing or destroyed, so a late load does not touch a dead
        // binding.
        runOnUiThread(() -> {
            if (isFinishing() || isDestroyed()) {
                return;
            }
            this.allFiles = items;
            // The new list replaces the grid only on the recent tab and only when no modelFiles
            // list has taken its place. On other tabs it is only stored.
            if (this.binding.btnRecent.isSelected() && this.modelFiles == null) {
                showFileList(this.allFiles);
            }
        });
    }

    public final void openFaceRecognition(String imagePath) {
        // The launcher is registered at the end of onCreate. A call made before then does nothing.
        if (this.faceRecognitionLauncher != null) {
            Intent intent = new Intent(this, FaceRecognitionActivity.class);
            intent.putExtra("imagePath", imagePath);
            this.faceRecognitionLauncher.launch(intent);
        }
    }

    /**
     * Does nothing until onCreate has built the popup. Showing it also shows popupMask behind it,
     * and hiding it makes both go away.
     */
    public final void setPopupVisible(boolean show) {
        if (this.keywordPopup == null) {
            return;
        }
        if (show) {
            this.binding.popupMask.setVisibility(View.VISIBLE);
            int[] location = new int[2];
            this.binding.albumContainer.getLocationOnScreen(location);
            // Popup height is the root height minus the container's on-screen top minus the
            // container height. For example, 2000 − 600 − 100 gives 1300 px for the area below the
            // container.
            int popupHeight = (this.binding.rootView.getHeight() - location[1]) - this.binding.albumContainer.getHeight();
            this.keywordPopup.showWithAnimation(this.binding.albumContainer, this.binding.rootView.getWidth(), popupHeight);
            return;
        }
        this.binding.popupMask.setVisibility(View.INVISIBLE);
        this.keywordPopup.dismiss();
    }

    public final void setListHeight(boolean expanded) {
        // The mask height is not changed while the list is moving.
        if (this.binding.rvAlbum.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
            return;
        }
        if (expanded) {
            int[] location = new int[2];
            this.binding.albumContainer.getLocationOnScreen(location);
            // Uses the same arithmetic as the folder popup, so the select mask covers the same
            // area below the album container.
            int height = (this.binding.rootView.getHeight() - location[1]) - this.binding.albumContainer.getHeight();
            android.view.ViewGroup.LayoutParams params = this.binding.selectMaskView.getLayoutParams();
            params.height = height;
            this.binding.selectMaskView.setLayoutParams(params);
            this.binding.selectMaskView.setVisibility(View.VISIBLE);
        } else {
            // Only the visibility changes, so the last height is kept for the next time the mask
            // is expanded.
            this.binding.selectMaskView.setVisibility(View.INVISIBLE);
        }
    }

    public final void setTipsVisible(boolean visible) {
        if (isFinishing() || isDestroyed()) {
            return;
        }

        // Showing the tips also shows clickMaskView, so a tap anywhere hides them through
        // onClickViewClickMask. They also hide on their own after 3000 ms.
        if (visible && !this.isTipsShowing) {
            this.binding.tipsView.setVisibility(View.VISIBLE);
            this.binding.clickMaskView.setVisibility(View.VISIBLE);
            this.isTipsShowing = true;
            this.binding.tipsView.postDelayed(this.hideTipsRunnable, 3000L);
        } else if (!visible && this.isTipsShowing) {
            this.binding.tipsView.setVisibility(View.INVISIBLE);
            this.binding.clickMaskView.setVisibility(View.INVISIBLE);
            this.isTipsShowing = false;
            // The pending delayed hide is removed so that it cannot fire after the tips were
            // closed by hand.
            this.binding.tipsView.removeCallbacks(this.hideTipsRunnable);
        }
    }

    public final void handleCelebsImage(CelebsImageConfig config) {
        // With no network, only the confirm dialog is shown. Its confirm callback gets the config,
        // and nothing else runs.
        if (!PathUtils.isNetworkAvailable(this)) {
            ConfirmDialog4 dialog = new ConfirmDialog4(this);
            dialog.cancelListener = AlbumDialogDismissListener.instance;
            dialog.confirmListener = new CelebsDialogCallback(this, config);
            dialog.show();
            return;
        }

        if (config != null) {
            // When the local source file exists, the detail screen opens for result under
            // request code 0. That result is handled in onActivityResult.
            if (new File(config.getSrcImageLocalPath()).exists()) {
                Intent intent = new Intent(this, CelebsDetailActivity.class);
                intent.putExtra("celebsImageConfig", config);
                startActivityForResult(intent, 0);
            } else {
                // One prompt dialog is made once and reused. Its cancel listener is replaced on
                // each call so that it refers to the current config.
                if (this.celebsPromptDialog == null) {
                    this.celebsPromptDialog = new CelebsPromptDialog(this);
                }
                this.celebsPromptDialog.cancelListener = new CelebsLoadingCallback(config);
                this.celebsPromptDialog.show();
                // The download reports to CelebsSelectCallback with this same config while the
                // prompt dialog is still shown.
                CelebsRepository.INSTANCE.startDownload(config, new CelebsSelectCallback(this, config));
            }
        }
    }

    /**
     * Marks exactly one tab as selected, always folds the recent tab and closes the folder popup.
     * Pull-to-refresh is enabled only on the face tab, and the celebs tip shows only on the celebs
     * tab.
     */
    public final void selectTab(int tabId) {
        this.binding.btnRecent.setSelected(tabId == R.id.btn_recent);
        this.binding.btnFace.setSelected(tabId == R.id.btn_face);
        this.binding.btnCelebs.setSelected(tabId == R.id.btn_celebs);
        this.binding.btnRecent.setFolded(true);
        setPopupVisible(false);
        this.isCustomMode = tabId != R.id.btn_face;
        this.binding.refreshLayout.setEnableRefresh(tabId == R.id.btn_face);
        this.binding.celebsTipView.setVisibility(tabId == R.id.btn_celebs ? View.VISIBLE : View.INVISIBLE);
        updateRefreshVisibility();

        if (tabId != R.id.btn_face) {
            // Leaving the face tab ends any refresh still running and hides the face loading
            // overlay, so neither stays on the new tab.
            this.binding.refreshLayout.finishRefresh();
            this.binding.faceLoadingView.setVisibility(View.INVISIBLE);
        }

        // The select mask stays open only while the adapter is in celebs-panel mode and something
        // is selected. Otherwise it is hidden.
        if (this.photoAdapter.mode == AlbumPhotoAdapter.TYPE_CELEBS_PANEL && this.photoAdapter.hasSelected()) {
            setListHeight(true);
        } else {
            setListHeight(false);
        }
    }

    public final void updateRefreshVisibility() {
        // The refresh tip shows only in celebs-panel mode, and only after the preference says the
        // first refresh click has been recorded.
        if (this.photoAdapter.mode == AlbumPhotoAdapter.TYPE_CELEBS_PANEL && !this.isFirstRefresh) {
            this.binding.refreshTipView.setVisibility(View.VISIBLE);
        } else {
            this.binding.refreshTipView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Moves the album container and header together by the scroll offset, then fades the preview
     * card and advances the tips layout.
     */
    public final void translateViews(int translationY) {
        this.binding.albumContainer.setTranslationY((float) translationY);
        this.binding.albumHeader.setTranslationY((float) translationY);

        // Alpha falls as the offset grows toward the container's top minus the tips height. With
        // top 800, tips height 200 and offset −300, alpha is 1 − 300/600 = 0.5.
        float alpha = 1.0f - Math.abs(((float) translationY) / (this.binding.albumContainer.getTop() - this.binding.tipsLayout.getHeight()));
        this.binding.cardPreview.setAlpha(alpha);

        // Progress reaches 1 when the offset equals tips height minus container top, which is also
        // where the alpha reaches 0. With the same numbers and offset −500, it is 1 − |−100|/200 =
        // 0.5.
        float progress = 1.0f - Math.abs((float) ((this.binding.tipsLayout.getHeight() - this.binding.albumContainer.getTop()) - translationY) / this.binding.tipsLayout.getHeight());
        this.binding.tipsLayout.setProgress(progress);
    }

    /**
     * Only OK results are handled here. Both request 1000 and request 0 end by passing an image
     * path to openFaceRecognition.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            super.onActivityResult(requestCode, resultCode, data);
        } else if (requestCode == 1000) {
            // Relies on cameraFile being set before the camera was launched, or being restored in
            // onRestoreInstanceState.
            openFaceRecognition(this.cameraFile.getAbsolutePath());
        } else if (requestCode == 0) {
            // A result from the celebs detail screen counts only when isUse is true and imagePath
            // is a non-empty string.
            if (data != null && data.getBooleanExtra("isUse", false)) {
                String imagePath = data.getStringExtra("imagePath");
                if (!TextUtils.isEmpty(imagePath)) {
                    openFaceRecognition(imagePath);
                }
            }
        }
    }

    /**
     * The system back button goes through the same path as the back icon, which finishes the
     * activity.
     */
    @Override
    public void onBackPressed() {
        onClickIvBack();
    }

    @OnClick({R.id.btn_celebs})
    public void onClickBtnCelebs() {
        // Tab taps are ignored while the grid is scrolling. This matches the same check in
        // setListHeight.
        if (this.binding.rvAlbum.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
            return;
        }
        if (!this.binding.btnCelebs.isSelected()) {
            if (!this.binding.btnCelebs.isSelected()) {
                // Entering the celebs tab restores the adapter mode saved in savedMode. Leaving it
                // through the face or recent tab sets TYPE_PHOTO.
                this.photoAdapter.setMode(this.photoAdapter.savedMode);
            }
            selectTab(R.id.btn_celebs);
            showFileList(null);
            StatsLogger.logImportCelebrity();
            StatsLogger.logEvvitoCelebrity();
        }
    }

    @OnClick({R.id.btn_face})
    public void onClickBtnFace() {
        if (this.binding.rvAlbum.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
            return;
        }
        if (!this.binding.btnFace.isSelected()) {
            if (this.binding.btnCelebs.isSelected()) {
                this.photoAdapter.setMode(AlbumPhotoAdapter.TYPE_PHOTO);
            }
            StatsLogger.logImportFace();
            selectTab(R.id.btn_face);

            this.faceFiles = FileCache.faceFiles;
            // Face detection starts when either list is missing, or when fewer than 63 faces are
            // found and not all photos have been processed yet. For example, 40 faces with 300 of
            // 500 photos processed starts detection, while 63 or more faces are shown at once.
            if ((this.faceFiles == null || this.allFiles == null) || (this.faceFiles.size() < 63 && FileCache.processedCount < this.allFiles.size())) {
                this.binding.faceLoadingView.setVisibility(View.VISIBLE);
                // While detection runs, the faces found so far are shown under the loading
                // overlay. AlbumReadyCallback receives the result.
                showFileList(FileCache.pendingFaceFiles);
                FileCache.detectFaces(new AlbumReadyCallback(this));
            } else {
                showFileList(this.faceFiles);
            }
        }
    }

    @OnClick({R.id.btn_recent})
    public void onClickBtnRecent() {
        if (this.binding.rvAlbum.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
            return;
        }

        if (!this.binding.btnRecent.isSelected()) {
            if (this.binding.btnCelebs.isSelected()) {
                this.photoAdapter.setMode(AlbumPhotoAdapter.TYPE_PHOTO);
            }
            selectTab(R.id.btn_recent);

            if (this.modelFiles != null) {
                showFileList(this.modelFiles);
            } else {
                showFileList(this.allFiles);
            }
        } else {
            // Tapping the recent tab when it is already selected flips its folded state. Unfolded
            // opens the folder popup and folded closes it.
            this.binding.btnRecent.setFolded(!this.binding.btnRecent.folded);
            setPopupVisible(!this.binding.btnRecent.folded);
        }
    }

    @OnClick({R.id.iv_back})
    public void onClickIvBack() {
        finish();
    }

    @OnClick({R.id.rl_get_more})
    public void onClickRlGetMore() {
        PurchaseActivity.start(this, 11, null);
    }

    @OnClick({R.id.iv_questionnaire})
    public void onClickIvQuestionnaire() {
        StatsLogger.logImportCelebrityQuestionnaire();
        CelebsQuestionnaireDialog dialog = new CelebsQuestionnaireDialog(this);
        dialog.callback = new QuestionnaireCallback(this);
        dialog.show();
    }

    @OnClick({R.id.view_click_mask})
    public void onClickViewClickMask() {
        setTipsVisible(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // The content view must be set before ButterKnife.bind so that the @OnClick view ids can
        // be found.
        this.binding = ActivityEvviToAlbumBinding.inflate(getLayoutInflater());
        setContentView(this.binding.rootView);
        ButterKnife.bind(this);
        
        this.faceType = getIntent().getIntExtra("faceType", -1);
        showHintAt(this.binding.titleBar, false);
        
        String previewPath = "";
        if (this.faceType == 0) {
            this.binding.tvTitle.setText(R.string.evvito_real_album_title);
            this.binding.tvDesc.setText(R.string.evvito_real_album_desc);
            previewPath = "file:///android_asset/evvito/album/preview/real_album_preview.jpg";
        } else if (this.faceType == 1) {
            this.binding.tvTitle.setText(R.string.evvito_model_album_title);
            this.binding.tvDesc.setText(R.string.evvito_model_album_desc);
            String customPath = EvviToConfigManager.INSTANCE.getPreviewPath();
            // A configured preview is used only when it is non-null and the file exists.
            // Otherwise the bundled asset is used.
            if (customPath != null && new File(customPath).exists()) {
                previewPath = customPath;
            } else {
                previewPath = "file:///android_asset/evvito/album/preview/model_album_preview.jpg";
            }
        }
        
        Glide.with(this).asBitmap().load(previewPath).into(new AlbumPreviewTarget(this));
        
        // The same touch handler is set on the preview card, the album container, the face loading
        // overlay and the popup mask.
        this.binding.cardPreview.setOnTouchListener(AlbumTouchBlocker3.INSTANCE);
        
        // The tips layout copies the preview card's corner radius and left margin so that it lines
        // up with the card.
        this.binding.tipsLayout.setRadius(this.binding.cardPreview.getRadius());
        this.binding.tipsLayout.setHorizontalPadding(((ViewGroup.MarginLayoutParams) this.binding.cardPreview.getLayoutParams()).leftMargin);
        this.binding.tipsLayout.setColor(Color.parseColor("#99161622"));
        
        this.binding.btnRecent.setText(getString(R.string.album_recent));
        this.binding.btnRecent.setSelected(true);
        this.binding.btnFace.setText(getString(R.string.album_tab_face));
        this.binding.btnFace.setSelected(false);
        this.binding.btnFace.setFoldedTagShow(false);
        this.binding.btnCelebs.setText(getString(R.string.album_celebs_tab));
        this.binding.btnCelebs.setSelected(false);
        this.binding.btnCelebs.setFoldedTagShow(false);
        

        // When the config turns celebs off, the recent and face tabs become 120 dp wide. The
        // celebs tab is set to GONE so that it takes up no space.
        if (!ConfigManager.getInstance().getConfig().celebsSwitch) {
            ViewGroup.MarginLayoutParams recentParams = (ViewGroup.MarginLayoutParams) this.binding.btnRecent.getLayoutParams();
            recentParams.width = DisplayUtil.dpToPx(120.0f);
            this.binding.btnRecent.setLayoutParams(recentParams);
            
            ViewGroup.MarginLayoutParams faceParams = (ViewGroup.MarginLayoutParams) this.binding.btnFace.getLayoutParams();
            faceParams.width = DisplayUtil.dpToPx(120.0f);
            faceParams.setMarginStart(DisplayUtil.dpToPx(0.0f));
            this.binding.btnFace.setLayoutParams(faceParams);
            
            this.binding.btnCelebs.setVisibility(View.GONE);
        }
        
        this.binding.albumContainer.setOnTouchListener(AlbumTouchBlocker3.INSTANCE);
        
        // Four columns. AlbumSpanSizeLookup decides how many of them each item spans.
        this.gridLayoutManager = new GridLayoutManager(this, 4);
        this.gridLayoutManager.setSpanSizeLookup(new AlbumSpanSizeLookup(this));
        
        this.photoAdapter = new AlbumPhotoAdapter(this);
        this.photoAdapter.setOnSelectListener(new AlbumItemClickListener(this));
        this.photoAdapter.celebsClickListener = new AlbumCelebsClickListener(this);
        this.photoAdapter.itemCallback = new AlbumLoadRunnable(this);
        this.photoAdapter.refreshCallback = new AlbumRefreshRunnable(this);
        this.photoAdapter.photoClickListener = new AlbumPhotoClickListener(this);
        
        this.binding.rvAlbum.setLayoutManager(this.gridLayoutManager);
        this.binding.rvAlbum.setAdapter(this.photoAdapter);
        this.binding.rvAlbum.addItemDecoration(new AlbumGridItemDecoration(this));
        // No item animator, so list swaps from showFileList are drawn without change animations.
        this.binding.rvAlbum.setItemAnimator(null);
        
        this.binding.rvAlbum.addOnScrollListener(new AlbumScrollListener(this));
        this.binding.rvAlbum.post(new AlbumLayoutAdjustTask(this));
        
        this.keywordPopup = new AlbumFolderPopup(this);
        FolderSelectListener folderSelectListener = new FolderSelectListener(this);
        BaseAdapter popupAdapter = this.keywordPopup.adapter;
        // The popup adapter is null-checked before its listener is set.
        if (popupAdapter != null) {
            popupAdapter.setOnSelectListener(folderSelectListener);
        }
        
        this.binding.faceLoadingView.setOnTouchListener(AlbumTouchBlocker3.INSTANCE);
        

        EvviToRefreshHeader header = new EvviToRefreshHeader(this);
        header.setAccentColor(Color.parseColor("#FF646FFF"));
        
        this.binding.refreshLayout.setRefreshHeader(header);
        this.binding.refreshLayout.setEnableLoadMore(false);
        // Refresh starts disabled, because only selectTab for the face tab turns it on.
        this.binding.refreshLayout.setEnableRefresh(false);
        this.binding.refreshLayout.setOnRefreshListener(new AlbumRefreshListener(this));
        
        this.binding.popupMask.setOnTouchListener(AlbumTouchBlocker3.INSTANCE);
        this.binding.bannerView.setOnClickListener(new BannerClickListener(this));
        this.binding.selectMaskView.setOnTouchListener(AlbumTouchBlocker.instance);
        
        if (this.faceType == 1) {
            int times = EvviToConfigManager.INSTANCE.getModelAlbumTimesLeft();
            this.binding.tvCount.setText(String.valueOf(times));
            // With exactly one use left, the label changes to the singular form.
            if (times == 1) {
                this.binding.tvCountLabel.setText("Photo left");
            }
        }
        
        this.permissionHelper = new PermissionHelper(this, new StoragePermissionCallback(this));
        this.permissionHelper.requestPermissions(new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"});
        
        // registerForActivityResult is called during onCreate, since AndroidX requires it before
        // the activity is started.
        this.faceRecognitionLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new AlbumResultCallback(this));
        
        StatsLogger.logImportEntry();
        // Entering this screen resets the hasEvviTo flag on the shared SelectedTemplate.
        SelectedTemplate.instance.hasEvviTo = false;
    }

    @Override
    public void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Brings back the camera output file saved in onSaveInstanceState, so a 1000 result after
        // recreation still has a path.
        this.cameraFile = (File) savedInstanceState.getSerializable("cameraFile");
    }

    @Override
    public void onResume() {
        super.onResume();
        // The preference is read again on every resume, so a change made while another screen was
        // open shows on return.
        this.isFirstRefresh = PrefsManager.getInstance().getSpUtil().preferences.getBoolean("isFirstClickRefreshKeyword", true);
        updateRefreshVisibility();
        
        // The pro layout is hidden for VIP access. Nothing in this class shows it again.
        if (BillingManager.hasVipAccess()) {
            this.binding.proLayout.setVisibility(View.INVISIBLE);
        }
        
        if (this.photoAdapter != null) {
            // Rebinds every grid item on resume. The null check covers a resume before the adapter
            // exists.
            this.photoAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the same key that onRestoreInstanceState reads.
        outState.putSerializable("cameraFile", this.cameraFile);
    }

    /**
     * Field initializers run during construction, so this runnable exists before any
     * setTipsVisible call even though it is declared last. The same instance must be used both to
     * post and to remove the hide callback.
     */
    public final Runnable hideTipsRunnable = new AlbumLoadRunnable(this);

}
