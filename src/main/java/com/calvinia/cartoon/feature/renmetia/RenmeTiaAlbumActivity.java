/*
 * Runs an album screen with recent, face and celebs tabs that fill one four-column grid from lists
 * of FileItem. onCreate wires the view binding, grid, adapter listeners, folder popup and refresh
 * header, and requests storage permissions; many helper objects are built with this activity as
 * their argument. Tab clicks go through selectTab, and showFiles then posts the chosen list to the
 * UI thread. Camera results (request 1000) and accepted celebs-detail results (request 0) both end
 * in openFaceRecognition. cameraFile is kept across recreation through the instance state.
 */
package com.calvinia.cartoon.feature.renmetia;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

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
import com.calvinia.cartoon.feature.renmetia.view.FaceMixAlbumView;
import com.calvinia.cartoon.feature.home.adapter.HomeToonItem;
import com.calvinia.cartoon.feature.purchase.PurchaseActivity;

import app.dialog.CelebsPromptDialog;
import app.dialog.ConfirmDialog4;
import app.album.listener.AlbumFolderPopup;
import app.album.celebs.cache.CelebsRepository;
import app.evvito.callback.EvviToConfigManager;
import app.edit.util.ImageUtils;
import app.renmetia.AlbumActionListener;
import app.renmetia.AlbumBitmapTarget;
import app.renmetia.AlbumClearClickListener;
import app.renmetia.AlbumClearRunnable;
import app.renmetia.AlbumDismissListener;
import app.renmetia.AlbumFolderSelectListener;
import app.renmetia.AlbumItemClickListener;
import app.renmetia.AlbumItemDecoration;
import app.renmetia.AlbumLayoutRunnable;
import app.renmetia.AlbumLayoutTask;
import app.renmetia.AlbumListUpdateRunnable;
import app.renmetia.AlbumLoadListener;
import app.renmetia.AlbumPermissionCallback;
import app.renmetia.AlbumRefreshTask;
import app.renmetia.AlbumScrollListener;
import app.renmetia.AlbumSpanSizeLookup;
import app.renmetia.BlockTouchListener;
import app.renmetia.CancelClickListener;
import app.renmetia.CelebsConfirmListener2;
import app.renmetia.CelebsImageCallback;
import app.renmetia.CelebsKeywordClickListener;
import app.renmetia.CelebsSelectListener;
import app.renmetia.ConsumeTouchListener;
import app.renmetia.DisableTouchListener;
import app.renmetia.RenmeTiaAlbumCallback;
import app.renmetia.TouchConsumeListener;
import app.renmetia.TouchConsumer;
import app.manager.BillingManager;
import app.manager.ConfigManager;
import app.manager.SelectedTemplate;
import app.manager.StatsLogger;
import d.m.a.util.PermissionHelper;
import app.util.DisplayUtil;
import app.util.FileCache;
import app.prefs.PrefsManager;
import common.helper.BitmapToRawWriter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.calvinia.cartoon.feature.evvito.view.EvviToRefreshHeader;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;

import java.io.File;
import java.util.List;

public class RenmeTiaAlbumActivity extends BaseActivity {
    /**
     * Five dp converted to pixels once, when the class is loaded.
     */
    public static final int spacingDp5 = DisplayUtil.dpToPx(5.0F);

    public ActivityEvviToAlbumBinding binding;
    public GridLayoutManager gridLayoutManager;
    public AlbumPhotoAdapter photoAdapter;
    public AlbumFolderPopup folderPopup;
    public CelebsPromptDialog celebsDialog;

    /**
     * defaultFiles is the recent tab's fallback when recentFiles is null. Its size is also the
     * threshold that decides whether face detection has finished in onClickBtnFace.
     */
    public List<FileItem> defaultFiles;
    public List<FileItem> recentFiles;
    public List<FileItem> faceFiles;

    /**
     * Output file for the camera request 1000. It is saved and restored with the instance state so
     * onActivityResult still has it if the activity was recreated while the camera was open.
     */
    public File cameraFile;

    /**
     * Set by selectTab: true on the recent and celebs tabs, false on the face tab.
     */
    public boolean isNonFaceTab = false;
    /**
     * Tracks whether the tips are showing, so setTipsVisible only acts when the requested state
     * differs from the current one.
     */
    public boolean tipsShown = false;
    /**
     * One shared instance, because removeCallbacks in setTipsVisible can only cancel the exact
     * Runnable that postDelayed queued.
     */
    public final Runnable hideTipsTask = new AlbumRefreshTask(this);
    /**
     * The left-count label as the layout first gave it, shown again for counts above one.
     */
    private CharSequence layoutLeftLabel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityEvviToAlbumBinding.inflate(getLayoutInflater());
        setContentView(binding.rootView);
        ButterKnife.bind(this);
        getIntent().getIntExtra("faceType", -1);
        showHintAt(binding.topBar, false);

        new FaceMixAlbumView(this);
        binding.tvTitle.setText(R.string.renmetia_text1);
        binding.tvSubtitle.setText(R.string.renmetia_text2);
        String previewPath = EvviToConfigManager.instance.getPreviewPath();
        // Falls back to the bundled asset preview when the config gives no path or the file is not
        // on disk.
        if (previewPath == null || !BitmapToRawWriter.isFileExists(previewPath)) {
            previewPath = "file:///android_asset/evvito/album/preview/model_album_preview.jpg";
        }
        RequestBuilder previewRequest = Glide.with(this).asBitmap().load(previewPath);
        previewRequest.into(new AlbumBitmapTarget(this));

        binding.previewCard.setOnTouchListener(ConsumeTouchListener.INSTANCE);

        // The tips layout copies the preview card's corner radius and left margin so that it lines
        // up with the card.
        binding.tipsLayout.setRadius(binding.previewCard.getRadius());
        binding.tipsLayout.setHorizontalPadding(((ViewGroup.MarginLayoutParams) binding.previewCard.getLayoutParams()).leftMargin);
        // The leading 99 is the alpha byte of an ARGB colour, so the tips background is
        // semi-transparent.
        binding.tipsLayout.setColor(Color.parseColor("#99161622"));

        binding.btnRecent.setText(getString(R.string.album_text3));
        // The recent tab starts selected; the face and celebs tabs start unselected.
        binding.btnRecent.setSelected(true);
        binding.btnFace.setText(getString(R.string.renmetia_text3));
        binding.btnFace.setSelected(false);
        binding.btnFace.setFoldedTagShow(false);
        binding.btnCelebs.setText(getString(R.string.album_celebs_btn));
        binding.btnCelebs.setSelected(false);
        binding.btnCelebs.setFoldedTagShow(false);

        // With the celebs switch off, the recent and face tabs are each widened to 120 dp and the
        // face tab loses its start margin. GONE rather than INVISIBLE lets the hidden celebs tab
        // take no space.
        if (!ConfigManager.getInstance().getConfig().celebsSwitch) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) binding.btnRecent.getLayoutParams();
            params.width = DisplayUtil.dpToPx(120.0F);
            binding.btnRecent.setLayoutParams(params);
            params = (ViewGroup.MarginLayoutParams) binding.btnFace.getLayoutParams();
            params.width = DisplayUtil.dpToPx(120.0F);
            params.setMarginStart(DisplayUtil.dpToPx(0.0F));
            binding.btnFace.setLayoutParams(params);
            binding.btnCelebs.setVisibility(View.GONE);
        }

        binding.albumContainer.setOnTouchListener(TouchConsumeListener.INSTANCE);

        // Four columns; the span of each position comes from AlbumSpanSizeLookup.
        gridLayoutManager = new GridLayoutManager(this, 4);
        gridLayoutManager.setSpanSizeLookup(new AlbumSpanSizeLookup(this));
        photoAdapter = new AlbumPhotoAdapter(this);
        photoAdapter.setOnSelectListener(new AlbumItemClickListener(this));
        photoAdapter.celebsKeywordClickListener = new CelebsKeywordClickListener(this);
        photoAdapter.clearClickListener = new AlbumClearRunnable(this);
        photoAdapter.actionListener = new AlbumActionListener(this);
        binding.rvPhotos.setLayoutManager(gridLayoutManager);
        binding.rvPhotos.setAdapter(photoAdapter);
        binding.rvPhotos.addItemDecoration(new AlbumItemDecoration(this));
        // A null item animator means list replacements and notifyDataSetChanged redraw without
        // item animations.
        binding.rvPhotos.setItemAnimator(null);
        binding.rvPhotos.addOnScrollListener(new AlbumScrollListener(this));
        // Posted so that the task runs after onCreate returns, once the list has been attached and
        // can be laid out.
        binding.rvPhotos.post(new AlbumLayoutTask(this));

        folderPopup = new AlbumFolderPopup(this);
        AlbumFolderSelectListener folderSelectListener = new AlbumFolderSelectListener(this);
        BaseAdapter folderAdapter = folderPopup.adapter;
        // The popup's adapter can be null; the folder listener is only attached when it exists.
        if (folderAdapter != null) {
            folderAdapter.setOnSelectListener(folderSelectListener);
        }
        binding.faceLoadingView.setOnTouchListener(DisableTouchListener.instance);
        binding.headerLayout.post(new AlbumLayoutRunnable(this));

        // refresh
        EvviToRefreshHeader refreshHeader = new EvviToRefreshHeader(this);
        refreshHeader.setAccentColor(Color.parseColor("#FF646FFF"));
        refreshHeader.setSpinnerStyle(SpinnerStyle.Translate);
        binding.refreshLayout.setRefreshHeader(refreshHeader);
        binding.refreshLayout.setEnableLoadMore(false);
        // Pull-to-refresh starts disabled. selectTab turns it on only for the face tab.
        binding.refreshLayout.setEnableRefresh(false);
        binding.refreshLayout.setOnRefreshListener(new AlbumLoadListener(this));

        binding.popupMask.setOnTouchListener(BlockTouchListener.INSTANCE);

        binding.btnClear.setOnClickListener(new AlbumClearClickListener(this));

        binding.bottomPanel.setOnTouchListener(TouchConsumer.instance);

        // Also called from onResume, so the count shown reflects changes made on other screens.
        refreshFaceTimeText();

        // The storage permission result is delivered to AlbumPermissionCallback, built with this
        // activity.
        permissionHelper = new PermissionHelper(this, new AlbumPermissionCallback(this));
        permissionHelper.requestPermissions(new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        });

        StatsLogger.logImportEntry();
        SelectedTemplate.instance.hasEvviTo = false;
        StatsLogger.logEvent("Evvito_捏脸_customface_相册页进入", "2.3");
    }

    /**
     * Computes uses left as canUseFaceTime minus customFaceTime, clamped at zero. For example, 3
     * allowed and 5 used gives -2, which shows as 0.
     */
    public final void refreshFaceTimeText() {
        int useFaceTime = PrefsManager.getInstance().getSpUtil().preferences.getInt("canUseFaceTime", 0);
        int customFaceTime = PrefsManager.getInstance().getSpUtil().preferences.getInt("customFaceTime", 0);
        int leftTime = useFaceTime - customFaceTime;
        if (leftTime < 0) {
            leftTime = 0;
        }
        binding.tvLeftCount.setText(String.valueOf(leftTime));
        // The layout's label must be cached before the first setText below overwrites it;
        // otherwise counts above one could not get it back. With 5 allowed and 2 used, leftTime is
        // 3 and the cached label is restored.
        if (layoutLeftLabel == null) {
            layoutLeftLabel = binding.tvLeftLabel.getText();
        }
        // The label text is set to the singular for 0 or 1. Other counts get back the label the
        // layout first gave.
        if (leftTime == 1 || leftTime == 0) {
            binding.tvLeftLabel.setText("Photo left");
        } else {
            binding.tvLeftLabel.setText(layoutLeftLabel);
        }
    }

    /**
     * Posting through runOnUiThread lets background callbacks pass a list here. onClickBtnCelebs
     * passes null.
     */
    public final void showFiles(List<FileItem> images) {
        runOnUiThread(new AlbumListUpdateRunnable(this, images));
    }

    /**
     * Records a HomeToonItem of type 9 as the selected template before starting recognition. The
     * image path travels as the "imagePath" extra.
     */
    public final void openFaceRecognition(String imagePath) {
        Intent intent = new Intent(this, FaceRecognitionActivity.class);
        HomeToonItem albumItem = new HomeToonItem();
        albumItem.type = 9;
        SelectedTemplate.instance.select(albumItem);
        intent.putExtra("imagePath", imagePath);
        startActivity(intent);
    }

    public final void setFolderPopupVisible(boolean visible) {
        // The popup is created in onCreate, so calls made before that return here without effect.
        if (folderPopup == null) {
            return;
        }
        if (visible) {
            binding.popupMask.setVisibility(View.VISIBLE);
            int[] location = new int[2];
            binding.albumContainer.getLocationOnScreen(location);
            // The space below the album container: root height minus the container's top on screen
            // minus its height. For example, 2000 - 300 - 200 gives 1500 px for the popup.
            int realVisibleHeight = binding.rootView.getHeight() - location[1] - binding.albumContainer.getHeight();
            folderPopup.showWithAnimation(binding.albumContainer, binding.rootView.getWidth(), realVisibleHeight);
        } else {
            binding.popupMask.setVisibility(View.INVISIBLE);
            folderPopup.dismiss();
        }
    }

    public final void setBottomPanelVisible(boolean visible) {
        // Calls made while the grid is scrolling or settling are ignored, so the panel never
        // changes mid-scroll.
        if (binding.rvPhotos.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) return;
        if (visible) {
            int[] location = new int[2];
            binding.albumContainer.getLocationOnScreen(location);
            int realVisibleHeight = binding.rootView.getHeight() - location[1] - binding.albumContainer.getHeight();
            ViewGroup.LayoutParams params = binding.bottomPanel.getLayoutParams();
            // The panel is resized to the same space-below-container height that
            // setFolderPopupVisible computes.
            params.height = realVisibleHeight;
            binding.bottomPanel.setLayoutParams(params);
            binding.bottomPanel.setVisibility(View.VISIBLE);
        } else {
            binding.bottomPanel.setVisibility(View.INVISIBLE);
        }
    }

    public final void setTipsVisible(boolean visible) {
        // A tips change queued for later must not touch views after the activity is finishing or
        // destroyed.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (visible && !tipsShown) {
            binding.tipsView.setVisibility(View.VISIBLE);
            binding.tipsOverlay.setVisibility(View.VISIBLE);
            tipsShown = true;
            // The shared hideTipsTask hides the tips after 3000 ms, unless an explicit hide
            // removes it first.
            binding.tipsView.postDelayed(hideTipsTask, 3000);
        } else if (!visible && tipsShown) {
            binding.tipsView.setVisibility(View.INVISIBLE);
            binding.tipsOverlay.setVisibility(View.INVISIBLE);
            tipsShown = false;
            // Cancels the pending auto-hide so it cannot fire after the tips were already hidden
            // by hand.
            binding.tipsView.removeCallbacks(hideTipsTask);
        }
    }

    public final void openCelebsImage(CelebsImageConfig config) {
        // The network check comes before the null check, so the error dialog appears even when
        // config is null.
        if (!ImageUtils.isNetworkAvailable(this)) {
            ConfirmDialog4 errorDialog = new ConfirmDialog4(this);
            errorDialog.onDismissListener = AlbumDismissListener.INSTANCE;
            errorDialog.onConfirmClick = new CelebsConfirmListener2(this, config);
            errorDialog.show();
            return;
        }
        if (config == null) {
            return;
        }

        String originImage = config.getSrcImageLocalPath();
        // A local source image opens the detail screen with request code 0, whose result is read
        // in onActivityResult. Otherwise the image is downloaded while a prompt dialog shows.
        if (BitmapToRawWriter.isFileExists(originImage)) {
            Intent intent = new Intent(this, CelebsDetailActivity.class);
            intent.putExtra("celebsImageConfig", config);
            this.startActivityForResult(intent, 0);
        } else {
            // The prompt dialog is created once and reused; its callback is replaced on every call
            // so it refers to the current config.
            if (celebsDialog == null) {
                celebsDialog = new CelebsPromptDialog(this);
            }
            celebsDialog.callback = new CelebsSelectListener(config);
            celebsDialog.show();
            CelebsRepository.INSTANCE.startDownload(config, new CelebsImageCallback(this, config));
        }
    }

    /**
     * Each tab's selected state is set by comparing its id with viewId. It also folds the recent
     * button and closes the folder popup, so no popup outlives a tab switch.
     */
    public final void selectTab(int viewId) {
        binding.btnRecent.setSelected(viewId == R.id.btn_recent);
        binding.btnFace.setSelected(viewId == R.id.btn_face);
        binding.btnCelebs.setSelected(viewId == R.id.btn_celebs);
        binding.btnRecent.setFolded(true);
        setFolderPopupVisible(false);
        isNonFaceTab = viewId != R.id.btn_face;
        // Refresh is enabled only on the face tab. Leaving that tab also ends any refresh in
        // progress and hides the face loading view.
        binding.refreshLayout.setEnableRefresh(viewId == R.id.btn_face);
        binding.questionnaireView.setVisibility(viewId == R.id.btn_celebs ? View.VISIBLE : View.INVISIBLE);
        if (viewId != R.id.btn_face) {
            binding.refreshLayout.finishRefresh();
            binding.faceLoadingView.setVisibility(View.INVISIBLE);
        }
        // The bottom panel shows only when the adapter is in the celebs panel type and has no
        // items; every other case hides it.
        if (photoAdapter.showType == AlbumPhotoAdapter.TYPE_CELEBS_PANEL && photoAdapter.isEmpty()) {
            setBottomPanelVisible(true);
        } else {
            setBottomPanelVisible(false);
        }
    }

    @Override
    public void onBackPressed() {
        onClickIvBack();
    }

    @OnClick(R.id.btn_celebs)
    public void onClickBtnCelebs() {
        // Clicks are ignored while the grid scrolls or when this tab is already selected.
        if (binding.rvPhotos.getScrollState() == RecyclerView.SCROLL_STATE_IDLE && !binding.btnCelebs.isSelected()) {
            if (!binding.btnCelebs.isSelected()) {
                // The show type is changed before selectTab, whose bottom-panel check reads
                // photoAdapter.showType.
                photoAdapter.setShowType(photoAdapter.celebsType);
            }
            selectTab(R.id.btn_celebs);
            showFiles(null);
            StatsLogger.logImportCelebrity();
            StatsLogger.logEvvitoCelebrity();
        }
    }

    @OnClick(R.id.btn_face)
    public void onClickBtnFace() {
        if (binding.rvPhotos.getScrollState() == RecyclerView.SCROLL_STATE_IDLE && !binding.btnFace.isSelected()) {
            // Leaving the celebs tab puts the adapter back to show type 0.
            if (binding.btnCelebs.isSelected()) {
                photoAdapter.setShowType(0);
            }
            StatsLogger.logImportFace();
            selectTab(R.id.btn_face);
            // The cached face list counts as complete when both lists exist and it holds at least
            // 63 items, or faceCount has reached defaultFiles' size. For example, 40 default files
            // and a faceCount of 40 show the cached list directly.
            faceFiles = FileCache.faceFiles;
            if (faceFiles != null && defaultFiles != null
                    && (faceFiles.size() >= 63 || FileCache.faceCount >= defaultFiles.size())) {
                // 脸部照片加载完成
                showFiles(faceFiles);
            } else {
                // Otherwise the default files show under a loading view while FileCache refreshes,
                // with RenmeTiaAlbumCallback built on this activity.
                binding.faceLoadingView.setVisibility(View.VISIBLE);
                showFiles(FileCache.defaultFiles);
                FileCache.refresh(new RenmeTiaAlbumCallback(this));
            }
        }
    }

    @OnClick(R.id.btn_recent)
    public void onClickBtnRecent() {
        if (binding.rvPhotos.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
            return;
        }
        // Tapping the already-selected recent tab toggles its folded state, and the folder popup
        // is visible exactly when the tab is unfolded.
        if (binding.btnRecent.isSelected()) {
            binding.btnRecent.setFolded(!binding.btnRecent.folded);
            setFolderPopupVisible(!binding.btnRecent.folded);
        } else {
            if (binding.btnCelebs.isSelected()) {
                photoAdapter.setShowType(0);
            }
            selectTab(R.id.btn_recent);
            // recentFiles is preferred; defaultFiles is shown while it is null.
            if (recentFiles != null) {
                showFiles(recentFiles);
            } else {
                showFiles(defaultFiles);
            }
        }
    }

    @OnClick(R.id.iv_back)
    public void onClickIvBack() {
        finish();
    }

    @OnClick(R.id.iv_questionnaire)
    public void onClickIvQuestionnaire() {
        StatsLogger.logImportCelebrityQuestionnaire();
        // The dialog's dismiss listener is built with this activity.
        CelebsQuestionnaireDialog dialog = new CelebsQuestionnaireDialog(this);
        dialog.onDismissListener = new CancelClickListener(this);
        dialog.show();
    }

    @OnClick(R.id.rl_get_more)
    public void onClickRlGetMore() {
        PurchaseActivity.launch(this, 38, null);
        StatsLogger.logEvent("Evvito_捏脸_相册页_获取更多次数点击", "2.3");
    }

    /**
     * Tapping the click mask hides the tips early and cancels their timed hide.
     */
    @OnClick(R.id.view_click_mask)
    public void onClickViewClickMask() {
        setTipsVisible(false);
    }

    /**
     * Moves the album container and tab bar by offset, then derives preview alpha and tips
     * progress from it.
     */
    public final void updateSlideOffset(int offset) {
        binding.albumContainer.setTranslationY(offset);
        binding.tabBar.setTranslationY(offset);
        // Alpha is 1 - |offset / (container top - tips height)|. With top 800, tips 200 and offset
        // -300, it is 1 - 300/600 = 0.5.
        binding.previewCard.setAlpha(1 - Math.abs(offset / (float) (binding.albumContainer.getTop() - binding.tipsLayout.getHeight())));
        // Progress is 1 - |(tips height - container top - offset) / tips height|. With tips 200,
        // top 800 and offset -700, that is 1 - 100/200 = 0.5; at offset -600 it reaches 1.
        binding.tipsLayout.setProgress(1 - Math.abs((float) (binding.tipsLayout.getHeight() - binding.albumContainer.getTop() - offset) / binding.tipsLayout.getHeight()));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only non-OK results are passed to the superclass; OK results are handled entirely here.
        if (resultCode != RESULT_OK) {
            super.onActivityResult(requestCode, resultCode, data);
            return;
        }
        if (requestCode == 1000) {
            // 拍照
            openFaceRecognition(cameraFile.getAbsolutePath());
        } else if (requestCode == 0 && data != null && data.getBooleanExtra("isUse", false)) {
            String imagePath = data.getStringExtra("imagePath");
            if (!TextUtils.isEmpty(imagePath)) {
                openFaceRecognition(imagePath);
            }
        }
    }

    @Override
    public void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        cameraFile = (File) savedInstanceState.getSerializable("cameraFile");
    }

    @Override
    public void onResume() {
        super.onResume();
        // The uses-left count is re-read on each resume, since it can change while another screen
        // is in front.
        refreshFaceTimeText();
        if (BillingManager.hasVipAccess()) {
            binding.getMoreLayout.setVisibility(View.INVISIBLE);
        }

        if (photoAdapter != null) {
            // Rebinds every visible item so the grid reflects changes made on other screens.
            photoAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the camera output file across process or configuration recreation; it is read back
        // in onRestoreInstanceState.
        outState.putSerializable("cameraFile", cameraFile);
    }
}
