/*
 * Builds the face-mix album screen: a preview card at the top, three tabs (recent, face, celebs)
 * and a four-column photo grid below them. Each tab click goes through selectTab, which resets
 * selection, popup, refresh and loading state, and then hands a list to updatePhotos, which posts
 * a FaceMixRefreshRunnable to the UI thread. Listener objects made in the constructor hold this
 * view and call back into its public fields and methods, so the photo lists and flags are state
 * shared with them. A picked photo path leaves through resultCallback, and a picked celebs item
 * either opens its detail screen or starts a download behind a prompt dialog.
 */
package com.calvinia.cartoon.feature.renmetia.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvinia.cartoon.R;
import com.calvinia.cartoon.bean.FileItem;
import com.calvinia.cartoon.databinding.LayoutRenmetiaAlbumBinding;
import com.calvinia.cartoon.feature.album.AlbumPhotoAdapter;
import com.calvinia.cartoon.feature.album.celebs.CelebsDetailActivity;
import com.calvinia.cartoon.feature.album.celebs.CelebsImageConfig;
import com.calvinia.cartoon.feature.base.BaseAdapter;
import com.calvinia.cartoon.feature.purchase.PurchaseActivity;

import common.helper.BitmapToRawWriter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import android.graphics.Bitmap;
import com.calvinia.cartoon.feature.evvito.view.EvviToRefreshHeader;
import app.dialog.CelebsPromptDialog;
import app.dialog.ConfirmDialog4;
import d.m.a.util.PermissionHelper;
import app.album.celebs.cache.CelebsRepository;
import app.album.listener.AlbumFolderPopup;
import app.evvito.callback.EvviToConfigManager;
import app.edit.util.ImageUtils;
import app.renmetia.listener.AlbumRefreshListener;
import app.renmetia.listener.AlbumTabChangeListener;
import app.renmetia.listener.ClearAlbumRunnable;
import app.renmetia.listener.CelebsConfirmCallback;
import app.renmetia.listener.CelebsResultCallback;
import app.renmetia.listener.ConsumeTouchListener;
import app.renmetia.listener.ConsumeTouchListener2;
import app.renmetia.listener.ConsumeTouchListener3;
import app.renmetia.listener.FaceMixCancelConfirmListener;
import app.renmetia.listener.FaceMixDismissListener;
import app.renmetia.listener.FaceMixItemClickListener;
import app.renmetia.listener.FaceMixItemDecoration;
import app.renmetia.listener.FaceMixRefreshRunnable;
import app.renmetia.listener.FaceMixRunOnUiCallback;
import app.renmetia.listener.FaceMixScrollListener;
import app.renmetia.listener.FaceMixSpanSizeLookup;
import app.renmetia.listener.FaceMixTouchBlocker;
import app.renmetia.listener.FaceMixTouchConsumer;
import app.renmetia.listener.FolderSelectListener;
import app.renmetia.listener.KeywordClickListener;
import app.renmetia.listener.PanelTopMarginRunnable;
import app.renmetia.listener.ResetAlbumClickListener;
import app.renmetia.listener.ResizeImageRunnable;
import app.renmetia.listener.ResultImageTarget;
import app.manager.ConfigManager;
import app.manager.StatsLogger;
import app.prefs.PrefsManager;
import app.util.DisplayUtil;
import app.util.FileCache;
import app.util.ResultCallback;

import java.io.File;
import java.util.List;

public class FaceMixAlbumView extends FrameLayout {

    /**
     * Gap in pixels between grid cells, converted from 5 dp once when the class loads;
     * getRvPhotoScrollYDistance adds it to each row height.
     */
    public static final int spacing = DisplayUtil.dpToPx(5.0f);

    /**
     * Views of layout_renmetia_album, bound in the constructor and used by most methods here.
     */
    public LayoutRenmetiaAlbumBinding binding;

    public Context context;
    /**
     * The same object as context, cast once, so the constructor throws ClassCastException unless
     * the view is built with an Activity.
     */
    public Activity activity;

    public GridLayoutManager gridLayoutManager;
    public AlbumPhotoAdapter photoAdapter;
    /**
     * Folder list popup that setPopupVisible shows under topLayout; picks in its adapter go to
     * FolderSelectListener.
     */
    public AlbumFolderPopup tipsPopup;

    public List<FileItem> allPhotos; // 所有相册的图片
    public List<FileItem> facePhotos; // 所有人脸图片 在点击人脸tab时赋值

    /**
     * Shown by the recent tab when set; onClickBtnRecent falls back to allPhotos while this is
     * null.
     */
    public List<FileItem> recentPhotos;
    /**
     * Set by selectTab: true when the selected tab is recent or celebs, false when it is face.
     */
    public boolean faceTabSelected = false;
    /**
     * Gets the picked photo path from dispatchResult; while null, picks go nowhere.
     */
    public ResultCallback<String> resultCallback;
    public File cacheFile;
    public PermissionHelper sharedHelper;
    /**
     * Created by openCelebsDetail on first need and then reused, with its callback replaced for
     * each celebs item.
     */
    public CelebsPromptDialog celebsDialog;

    // Names the album's tasks use.
    /** every photo of the album (the same list as allPhotos once loaded) */
    public List<FileItem> allFileItems;
    /** photos of the folder picked in the folder popup */
    public List<FileItem> folderFileItems;
    /** the album as read again by a pull to refresh */
    public List<FileItem> refreshedFileItems;
    /** true while a tab other than the face tab is shown, so a finished face scan keeps the list */
    public boolean keepCurrentList = false;
    public File cameraFile;
    public PermissionHelper permissionHelper;
    public app.dialog.ConfirmDialog pendingDialog;

    /**
     * Inflates the layout into this frame, wires each listener to this instance and sets the
     * starting tab state; the steps that depend on view sizes are posted so they run after a
     * layout pass.
     */
    public FaceMixAlbumView(@NonNull Context context) {
        super(context, null, 0);
        this.context = context;
        activity = (Activity) context;
        // Inflated with attachToRoot false and then added by addView, so the layout root becomes a
        // child of this frame.
        View view = ((Activity) context).getLayoutInflater().inflate(R.layout.layout_renmetia_album, this, false);
        addView(view);

        // ViewBinding
        binding = LayoutRenmetiaAlbumBinding.bind(view);
        // Connects the @OnClick methods below to their views through FaceMixAlbumView_ViewBinding.
        ButterKnife.bind(this);

        binding.tvTitle.setText(R.string.evvito_model_album_desc);

        // 预览图不存在时使用内置图片
        String previewPath = EvviToConfigManager.INSTANCE.getPreviewPath();
        // A null preview path or a path whose file does not exist both load the bundled asset
        // image instead.
        String imagePath = previewPath == null || !BitmapToRawWriter.fileExists(previewPath)
                ? "file:///android_asset/evvito/album/preview/model_album_preview.jpg"
                : previewPath;
        // Glide loads the bitmap asynchronously and delivers it to ResultImageTarget, which is
        // built with this view.
        RequestBuilder<Bitmap> requestBuilder = Glide.with(this).asBitmap().load(imagePath);
        ResultImageTarget target = new ResultImageTarget(this);
        requestBuilder.into(target);

        // 防止点击穿透
        binding.cvPreview.setOnTouchListener(FaceMixTouchConsumer.INSTANCE);

        // albumTips takes the preview card's corner radius and its left margin as horizontal
        // padding, so the two line up.
        binding.albumTips.setRadius(binding.cvPreview.getRadius());
        binding.albumTips.setHorizontalPadding(((ViewGroup.MarginLayoutParams) binding.cvPreview.getLayoutParams()).leftMargin);
        binding.albumTips.setColor(Color.parseColor("#99161622"));

        binding.btnRecent.setText(activity.getString(R.string.album_recent));
        // Recent starts selected, matching what selectTab(R.id.btnRecent) would set for the
        // buttons.
        binding.btnRecent.setSelected(true);
        binding.btnFace.setText(activity.getString(R.string.album_tab_face));
        binding.btnFace.setSelected(false);
        binding.btnFace.setFoldedTagShow(false);
        binding.btnCelebs.setText(activity.getString(R.string.album_celebs_tab));
        binding.btnCelebs.setSelected(false);
        binding.btnCelebs.setFoldedTagShow(false);
        // With celebs switched off in the config, recent and face are widened to 120 dp each, face
        // loses its start margin and the celebs button is hidden.
        if (!ConfigManager.getInstance().getConfig().celebsSwitch) {
            ViewGroup.MarginLayoutParams p1 = (ViewGroup.MarginLayoutParams) binding.btnRecent.getLayoutParams();
            p1.width = DisplayUtil.dpToPx(120.0f);
            binding.btnRecent.setLayoutParams(p1);

            ViewGroup.MarginLayoutParams p2 = (ViewGroup.MarginLayoutParams) binding.btnFace.getLayoutParams();
            p2.width = DisplayUtil.dpToPx(120.0f);
            p2.setMarginStart(DisplayUtil.dpToPx(0.0f));
            binding.btnFace.setLayoutParams(p2);

            binding.btnCelebs.setVisibility(View.GONE);
        }

        // top layout触摸阻塞
        binding.topLayout.setOnTouchListener(FaceMixTouchBlocker.INSTANCE);

        // Four columns; getRvPhotoScrollYDistance divides positions by this span count to find
        // rows.
        gridLayoutManager = new GridLayoutManager(context, 4);
        gridLayoutManager.setSpanSizeLookup(new FaceMixSpanSizeLookup(this));
        photoAdapter = new AlbumPhotoAdapter(context);
        // Photo selection, keyword clicks, clearing and tab changes in the adapter are all routed
        // back to this view through listener objects that hold it.
        photoAdapter.setOnSelectListener(new FaceMixItemClickListener(this));
        photoAdapter.keywordClickListener = new KeywordClickListener(this);
        photoAdapter.clearCallback = new ClearAlbumRunnable(this);
        photoAdapter.tabChangeListener = new AlbumTabChangeListener(this);
        binding.rvPhoto.setLayoutManager(gridLayoutManager);
        binding.rvPhoto.setAdapter(photoAdapter);
        binding.rvPhoto.addItemDecoration(new FaceMixItemDecoration(this));
        // Without an item animator, lists swapped in by updatePhotos redraw with no change
        // animation.
        binding.rvPhoto.setItemAnimator(null);
        // recyclerview滚动监听
        binding.rvPhoto.addOnScrollListener(new FaceMixScrollListener(this));
        // Posted so the margin is worked out after rvPhoto has been laid out.
        binding.rvPhoto.post(new PanelTopMarginRunnable(this));

        tipsPopup = new AlbumFolderPopup(context);
        FolderSelectListener folderSelectListener = new FolderSelectListener(this);
        // When the popup has no adapter, folder picks are not listened for.
        BaseAdapter popupAdapter = tipsPopup.adapter;
        if (popupAdapter != null) {
            popupAdapter.setOnSelectListener(folderSelectListener);
        }

        // 防止点击穿透
        binding.faceLoadingLayout.setOnTouchListener(ConsumeTouchListener.INSTANCE);

        // 调整预览图高度
        binding.ivPreview.post(new ResizeImageRunnable(this));

        EvviToRefreshHeader refreshHeader = new EvviToRefreshHeader(context);
        refreshHeader.setAccentColor(Color.parseColor("#FF646FFF"));
        binding.refreshLayout.setRefreshHeader(refreshHeader);
        // Load more stays off; pull to refresh starts off and selectTab turns it on only for the
        // face tab.
        binding.refreshLayout.setEnableLoadMore(false);
        binding.refreshLayout.setEnableRefresh(false);
        binding.refreshLayout.setOnRefreshListener(new AlbumRefreshListener(this));

        // 防止点击穿透
        binding.popupMask.setOnTouchListener(ConsumeTouchListener2.INSTANCE);
        // 重新选择
        binding.tvReselect.setOnClickListener(new ResetAlbumClickListener(this));
        // 防止点击穿透
        binding.bottomPanel.setOnTouchListener(ConsumeTouchListener3.INSTANCE);

        // Fills the remaining-count label once at construction.
        updateRemainingCount();
    }

    /**
     * Always posts to the UI thread, so it may be called from any thread; the list, null included,
     * goes to FaceMixRefreshRunnable.
     */
    public final void updatePhotos(List<FileItem> photos) {
        activity.runOnUiThread(new FaceMixRefreshRunnable(this, photos));
    }

    public final void dispatchResult(String path) {
        ResultCallback<String> resultCallback = this.resultCallback;
        if (resultCallback != null) {
            resultCallback.onResult(path);
        }
    }

    /**
     * Showing turns popupMask visible to take touches and opens the popup below topLayout at full
     * root width; hiding makes the mask INVISIBLE and dismisses the popup.
     */
    public final void setPopupVisible(boolean visible) {
        if (tipsPopup == null) {
            return;
        }

        if (visible) {
            binding.popupMask.setVisibility(View.VISIBLE);
            int[] location = new int[2];
            binding.topLayout.getLocationOnScreen(location);
            // Space left below topLayout, e.g. root height 2000, topLayout top at screen y 300 and
            // 200 tall gives 2000 - 300 - 200 = 1500 px.
            int height = binding.getRoot().getHeight() - location[1] - binding.topLayout.getHeight();
            tipsPopup.showWithAnimation(binding.topLayout, binding.getRoot().getWidth(), height);
        } else {
            binding.popupMask.setVisibility(View.INVISIBLE);
            tipsPopup.dismiss();
        }
    }

    /**
     * Does nothing while the grid is scrolling; when shown, bottomPanel is stretched to the same
     * height below topLayout that setPopupVisible uses.
     */
    public final void setBottomPanelVisible(boolean visible) {
        if (binding.rvPhoto.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
            return;
        }

        if (visible) {
            int[] location = new int[2];
            binding.topLayout.getLocationOnScreen(location);
            int height = binding.getRoot().getHeight() - location[1] - binding.topLayout.getHeight();
            ViewGroup.LayoutParams p = binding.bottomPanel.getLayoutParams();
            p.height = height;
            binding.bottomPanel.setLayoutParams(p);
            binding.bottomPanel.setVisibility(View.VISIBLE);
        } else {
            binding.bottomPanel.setVisibility(View.INVISIBLE);
        }
    }

    public final void openCelebsDetail(CelebsImageConfig config) {
        // The network check runs before the null check, so the offline dialog appears even for a
        // null config; FaceMixCancelConfirmListener receives that config.
        if (!ImageUtils.isNetworkAvailable(context)) {
            ConfirmDialog4 dialog = new ConfirmDialog4(context);
            dialog.dismissListener = FaceMixDismissListener.INSTANCE;
            dialog.confirmListener = new FaceMixCancelConfirmListener(this, config);
            dialog.show();
            return;
        }

        if (config == null) {
            return;
        }

        // A source image already on disk opens CelebsDetailActivity at once with request code 0.
        if (BitmapToRawWriter.fileExists(config.getSrcImageLocalPath())) {
            Intent intent = new Intent(activity, CelebsDetailActivity.class);
            // Stored under the key celebsImageConfig, so the config must be a Parcelable or
            // Serializable type.
            intent.putExtra("celebsImageConfig", config);
            activity.startActivityForResult(intent, 0);
            return;
        }

        if (celebsDialog == null) {
            celebsDialog = new CelebsPromptDialog(context);
        }
        // Replaced on each call so the reused dialog acts on the current config.
        celebsDialog.callback = new CelebsConfirmCallback(config);
        celebsDialog.show();

        // CelebsResultCallback gets this view and the config, to act on the result of the
        // download.
        CelebsRepository.INSTANCE.startDownload(config, new CelebsResultCallback(this, config));
    }

    @OnClick(R.id.rlGetMore)
    public void onClickRlGetMore() {
        PurchaseActivity.start(activity, 39, null);
        StatsLogger.logEvent("Evvito_捏脸_相册页_获取更多次数点击", "2.3");
    }

    @OnClick(R.id.btnRecent)
    public void onClickBtnRecent() {
        // Clicks during a scroll are ignored.
        if (binding.rvPhoto.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
            return;
        }

        // On the already selected recent tab a click toggles folded and shows the folder popup
        // when unfolded.
        if (binding.btnRecent.isSelected()) {
            binding.btnRecent.setFolded(!binding.btnRecent.folded);
            setPopupVisible(!binding.btnRecent.folded);
        } else {
            // Checked before selectTab, which would clear the celebs selection, so the celebs
            // header rows are dropped only when leaving celebs.
            if (binding.btnCelebs.isSelected()) {
                photoAdapter.setHeaderCount(0);
            }
            selectTab(R.id.btnRecent);
            if (recentPhotos != null) {
                updatePhotos(recentPhotos);
            } else {
                updatePhotos(allPhotos);
            }
        }
    }

    @OnClick(R.id.btnFace)
    public void onClickBtnFace() {
        if (binding.rvPhoto.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
            return;
        }

        // Ignored when face is already selected.
        if (binding.btnFace.isSelected()) {
            return;
        }

        if (binding.btnCelebs.isSelected()) {
            photoAdapter.setHeaderCount(0);
        }
        StatsLogger.logImportFace();
        selectTab(R.id.btnFace);

        facePhotos = FileCache.faceItems;
        // The face scan counts as unfinished when either list is missing, or when fewer than 63
        // faces are known and FileCache.scanIndex has not reached the end of allPhotos; e.g. 20
        // faces with scanIndex 150 of 400 photos shows the partial list under the loading layer
        // and resumes loadFaces, while 63 or more faces are shown at once.
        if (facePhotos == null || allPhotos == null
                || facePhotos.size() < 63 && FileCache.scanIndex < allPhotos.size()) { // 人脸图片尚未全部加载
            binding.faceLoadingLayout.setVisibility(View.VISIBLE);
            updatePhotos(FileCache.partialFaceItems);
            FileCache.loadFaces(new FaceMixRunOnUiCallback(this));
        } else {
            updatePhotos(facePhotos);
        }
    }

    @OnClick(R.id.btnCelebs)
    public void onClickBtnCelebs() {
        if (binding.rvPhoto.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
            return;
        }

        // Clicks during a scroll or on the already selected celebs tab are ignored.
        if (binding.btnCelebs.isSelected()) {
            return;
        }

        if (!binding.btnCelebs.isSelected()) {
            // The header rows are turned on before selectTab, and updatePhotos then gets null.
            photoAdapter.setHeaderCount(photoAdapter.celebsHeaderCount);
        }

        selectTab(R.id.btnCelebs);

        updatePhotos(null);

        StatsLogger.logImportCelebrity();
        StatsLogger.logEvvitoCelebrity();
    }

    /**
     * Marks exactly one tab selected, folds recent and closes the popup, then sets what depends on
     * the tab: refresh only on face, celebs tips only on celebs, and leaving face ends any refresh
     * and hides the face loading layer.
     */
    public final void selectTab(int id) {
        binding.btnRecent.setSelected(id == R.id.btnRecent);
        binding.btnFace.setSelected(id == R.id.btnFace);
        binding.btnCelebs.setSelected(id == R.id.btnCelebs);

        binding.btnRecent.setFolded(true);
        setPopupVisible(false);

        // Both flags come out true for recent and celebs and false for face.
        faceTabSelected = id != R.id.btnFace;
        keepCurrentList = faceTabSelected;
        binding.refreshLayout.setEnableRefresh(id == R.id.btnFace);

        binding.celebsTips.setVisibility(id == R.id.btnCelebs ? View.VISIBLE : View.INVISIBLE);
        if (id != R.id.btnFace) {
            binding.refreshLayout.finishRefresh();
            binding.faceLoadingLayout.setVisibility(View.INVISIBLE);
        }

        // The bottom panel shows only in celebs panel mode with a selection, and
        // setBottomPanelVisible changes nothing mid-scroll.
        if (photoAdapter.selectMode == AlbumPhotoAdapter.TYPE_CELEBS_PANEL && photoAdapter.hasSelected()) {
            setBottomPanelVisible(true);
        } else {
            setBottomPanelVisible(false);
        }
    }

    /**
     * Remaining uses are the allowed count minus the used count from preferences; when either
     * stored value is 0 the allowed count is reset from the config. E.g. config 3 and used 0
     * stores 3 and shows 3; allowed 3 and used 2 shows 1 and sets the tip to Photo left.
     */
    public void updateRemainingCount() {
        if (PrefsManager.getInstance().getSpUtil().preferences.getInt("canUseFaceMixAlbumTime", 0) == 0
                || PrefsManager.getInstance().getSpUtil().preferences.getInt("faceMixAlbumTime", 0) == 0) {
            PrefsManager.getInstance().getSpUtil().putInt("canUseFaceMixAlbumTime", ConfigManager.getInstance().getConfig().faceMixAlbumTimes);
        }
        int leftTimes = PrefsManager.getInstance().getSpUtil().preferences.getInt("canUseFaceMixAlbumTime", 0)
                - PrefsManager.getInstance().getSpUtil().preferences.getInt("faceMixAlbumTime", 0);
        binding.tvLeftCount.setText(String.valueOf(leftTimes));
        if (leftTimes == 1 || leftTimes == 0) {
            binding.tvLeftTip.setText("Photo left");
        }
    }

    /**
     * Estimates how far the grid has scrolled from the first visible cell, taking all cells as one
     * height: full rows above it times cell height plus spacing, minus that cell's top; returns 0
     * when the first visible position has no view.
     */
    public int getRvPhotoScrollYDistance() {
        int firstVisibleItemPosition = gridLayoutManager.findFirstVisibleItemPosition();
        View firstVisibleChildView = gridLayoutManager.findViewByPosition(firstVisibleItemPosition);
        if (firstVisibleChildView == null) {
            return 0;
        }

        int itemHeight = firstVisibleChildView.getHeight();
        // In header mode position 0 is the header, counted as headerHeight; e.g. position 9, cell
        // 200, spacing 15, top -50 gives (9 - 1) / 4 = 2 rows, so 2 * 215 + headerHeight + 50.
        if (photoAdapter.selectMode == AlbumPhotoAdapter.TYPE_CELEBS_HEADER && firstVisibleItemPosition > 0) {
            int count = firstVisibleItemPosition - 1;
            return (itemHeight + spacing) * (count / gridLayoutManager.getSpanCount()) + photoAdapter.headerHeight - firstVisibleChildView.getTop();
        } else {
            return (itemHeight + spacing) * (firstVisibleItemPosition / gridLayoutManager.getSpanCount()) - firstVisibleChildView.getTop();
        }
    }

    /**
     * Moves topLayout and topMask by yOffset, fades the preview card and fills albumTips; e.g.
     * topLayout top 600 and albumTips height 100 at yOffset -500 give alpha 1 - 500 / 500 = 0 and
     * progress 1 - (100 - 600 + 500) / 100 = 1.
     */
    public final void setScrollOffset(int yOffset) {
        binding.topLayout.setTranslationY(yOffset);
        binding.topMask.setTranslationY(yOffset);
        binding.cvPreview.setAlpha(1 - Math.abs(yOffset / (float) (binding.topLayout.getTop() - binding.albumTips.getHeight())));
        binding.albumTips.setProgress(1 - Math.abs((float) (binding.albumTips.getHeight() - binding.topLayout.getTop() - yOffset) / binding.albumTips.getHeight()));
    }

    public final void setPhotoList(List<FileItem> photos) {
        // Kept as allPhotos only when it is the same instance as allFileItems; any list, null
        // included, is still shown.
        if (photos != null && photos == allFileItems) {
            allPhotos = photos;
        }
        updatePhotos(photos);
    }

    public final void showFolderList(boolean visible) {
        setPopupVisible(visible);
    }

    /**
     * Items that are not a CelebsImageConfig, null included, are ignored.
     */
    public final void pickCelebs(Object item) {
        if (item instanceof CelebsImageConfig) {
            openCelebsDetail((CelebsImageConfig) item);
        }
    }

    public final void selectPhoto(String path) {
        dispatchResult(path);
    }

    public void setHeadOffset(int offset) {
        // Negated so a positive offset moves headLayout up.
        binding.headLayout.setTranslationY( -offset);
    }
}
