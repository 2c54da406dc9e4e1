/*
 * Lets the user pick a real face, a model face and a style, then builds an EvviToProject and opens
 * EvviToUploadActivity with it. onCreate shows the loading view and loads config, base photos and
 * styles on ThreadUtil.executor, then posts MainRefreshRunnable back to the UI thread. When
 * loading is switched off, setLoading copies the lists from EvviToConfigManager.INSTANCE into the
 * fields. Picks come back through the album dialog callbacks, MainImagePickResultCallback and
 * MainStyleChangeCallback, and land in realPhoto, modelPhoto and style. updateViews redraws the
 * cards from those fields. The face, style and Mix click handlers return early while the loading
 * view is visible.
 */
package com.calvinia.cartoon.feature.evvito;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.calvinia.cartoon.R;
import com.calvinia.cartoon.databinding.ActivityEvviToMainBinding;
import com.calvinia.cartoon.feature.base.BaseActivity;
import com.calvinia.cartoon.feature.evvito.bean.ABServerTask;
import com.calvinia.cartoon.feature.evvito.bean.EvviToPhoto;
import com.calvinia.cartoon.feature.evvito.bean.EvviToProject;
import com.calvinia.cartoon.feature.evvito.bean.EvviToStyle;
import com.calvinia.cartoon.feature.evvito.dialog.EvviToModelAlbumDialog;
import com.calvinia.cartoon.feature.evvito.dialog.EvviToRealAlbumDialog;

import app.evvito.EvviToManager;
import app.evvito.callback.EvviToConfigManager;
import app.evvito.callback.MainImagePickResultCallback;
import app.evvito.callback.MainPurchase12Action;
import app.evvito.callback.MainPurchase14Action;
import app.evvito.callback.MainPurchaseCallback;
import app.evvito.callback.MainRefreshRunnable;
import app.evvito.callback.MainStyleChangeCallback;
import app.evvito.ui.dialog.EvviToStyleDialog;
import app.manager.BillingManager;
import app.manager.StatsLogger;
import app.util.ThreadUtil;

import java.util.List;

/**
 * EvviTo（捏脸）首页：选一张真人脸、一张模特脸和一种风格，点 Mix 进入上传页。
 * 真人脸 / 模特脸各有一个相册弹窗（配置的底图，或从相册选自己的照片），风格在风格弹窗里选。
 * 没选齐照片时只给出提示；非会员次数用完或选了付费内容时进付费页。
 */
public class EvviToMainActivity extends BaseActivity {

    public ActivityEvviToMainBinding binding;
    /**
     * 相册页的结果：结果码 0 是真人脸，1 是模特脸，extra "imagePath"
     */
    public ActivityResultLauncher<Intent> albumLauncher;

    /**
     * Built on the first style click and reused after that; its listeners are set only once, at
     * creation.
     */
    public EvviToStyleDialog styleGroup;
    /**
     * A new dialog is made on each card click. The field is kept so addRealFace can hand a freshly
     * picked photo to the dialog while it is showing.
     */
    public EvviToRealAlbumDialog realAlbumDialog;
    public EvviToModelAlbumDialog modelAlbumDialog;

    /**
     * 配置的真人脸底图、模特脸底图和风格
     */
    public List<EvviToPhoto> photoItems;
    public List<EvviToPhoto> modelPhotoItems;
    public List<EvviToStyle> styleItems;

    /**
     * 当前选中的两张照片（底图或用户照片）和风格
     */
    public EvviToPhoto realPhoto;
    public EvviToPhoto modelPhoto;
    public EvviToStyle style;
    /**
     * 用户从相册加的照片
     */
    public EvviToPhoto realUserPhoto;
    public EvviToPhoto modelUserPhoto;
    public String realFacePath;
    public String modelFacePath;
    /**
     * 用户照片来自名人图库
     */
    public boolean realFaceFromEvviTo;
    public boolean modelFaceFromEvviTo;

    public boolean isTipsShowing;
    /**
     * One shared instance, so showTips and onDestroy can remove the pending hide by identity. A
     * new lambda on each call could not be cancelled.
     */
    public final Runnable hideTipsRunnable = () -> showTips(null);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityEvviToMainBinding.inflate(getLayoutInflater());
        setContentView(binding.root);
        showHintAt(binding.titleBar, false);

        binding.cvRealFace.setOnClickListener(v -> onClickCvAlbumRealFace());
        binding.cvModelFace.setOnClickListener(v -> onClickCvAlbumModelFace());
        binding.rlMixStyle.setOnClickListener(v -> onClickRlMixStyle());
        binding.rlMix.setOnClickListener(v -> onClickRlMix());
        binding.ivBack.setOnClickListener(v -> onClickIvBack());
        binding.viewClickMask.setOnClickListener(v -> onClickViewClickMask());

        // The launcher is registered in onCreate because activity result launchers must be
        // registered before the activity is started; openAlbum only calls launch on it.
        albumLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new MainImagePickResultCallback(this));

        // 底图和风格先读本地（缓存或 assets），再从服务器更新
        setLoading(true);
        // The config and photo requests run off the main thread. The refresh is posted back with
        // runOnUiThread because views may only be touched on the UI thread.
        ThreadUtil.executor.execute(() -> {
            EvviToConfigManager manager = EvviToConfigManager.INSTANCE;
            manager.getConfig();
            manager.fetchBasePhotos1();
            manager.fetchBasePhotos2();
            manager.getStyles();
            runOnUiThread(new MainRefreshRunnable(this));
        });
        StatsLogger.logEvent("Evvito_主页进入", "1.4");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skipped while loading, because the lists and the default style are not in place yet;
        // setLoading(false) calls updateViews itself. Running it on every resume also refreshes
        // the pro badge and the free count after returning from another page.
        if (!isLoading()) {
            updateViews();
        }
    }

    /**
     * The loading state is the loading view's visibility rather than a separate flag, so
     * setLoading is the only thing that changes it.
     */
    public boolean isLoading() {
        return binding.loadingView.getVisibility() == View.VISIBLE;
    }

    /**
     * 加载结束时取出配置的底图和风格，刷新页面
     */
    public void setLoading(boolean loading) {
        // The background load can finish after the user has left, so a finishing or destroyed
        // activity is left untouched.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        binding.loadingView.setVisibility(loading ? View.VISIBLE : View.GONE);
        if (loading) {
            return;
        }
        EvviToConfigManager manager = EvviToConfigManager.INSTANCE;
        photoItems = manager.basePhotos1;
        modelPhotoItems = manager.basePhotos2;
        styleItems = manager.getStyles();
        // The first configured style becomes the default only when none is chosen yet, so a later
        // reload keeps the user's pick.
        if (style == null && styleItems != null && !styleItems.isEmpty()) {
            style = styleItems.get(0);
        }
        updateViews();
    }

    public void updateViews() {
        // The second flag compares by reference: it is true only when the selected photo is the
        // very object stored as the user photo.
        updateRealFace(realUserPhoto != null, realPhoto != null && realPhoto == realUserPhoto);
        updateModelFace(modelUserPhoto != null, modelPhoto != null && modelPhoto == modelUserPhoto);
        if (style != null) {
            binding.tvStyleName.setText(style.name);
            Glide.with(this).load(EvviToStyleAdapter.getThumbnailUrl(style))
                    .placeholder(R.drawable.evvito_style_placeholder).into(binding.ivStyle);
            // The pro badge shows only for non-VIP users. INVISIBLE keeps its layout space.
            binding.ivStylePro.setVisibility(style.isPro() && !BillingManager.isVip() ? View.VISIBLE : View.INVISIBLE);
        }
        // No counter is shown for VIP users or before the config is loaded, since the limit comes
        // from the config.
        if (BillingManager.isVip() || EvviToConfigManager.INSTANCE.getConfig() == null) {
            binding.tvMixCount.setText("");
        } else {
            binding.tvMixCount.setText(getString(R.string.evvito_free_left, EvviToConfigManager.INSTANCE.getMixTimesLeft()));
        }
    }

    /**
     * 刷新真人脸卡片。hasUserPhoto：用户加过自己的照片；userSelected：选中的就是它
     */
    public void updateRealFace(boolean hasUserPhoto, boolean userSelected) {
        showFace(realPhoto, binding.ivRealFace, binding.tvRealFaceHint);
    }

    public void updateModelFace(boolean hasUserPhoto, boolean userSelected) {
        showFace(modelPhoto, binding.ivModelFace, binding.tvModelFaceHint);
    }

    /**
     * A null photo clears the image and shows the add hint. Otherwise the thumbnail is the remote
     * URL for a base photo or the local path for a user photo, as chosen in
     * EvviToPhoto.getThumbnailUrl.
     */
    private void showFace(EvviToPhoto photo, android.widget.ImageView imageView, View hint) {
        if (photo == null) {
            imageView.setImageDrawable(null);
            hint.setVisibility(View.VISIBLE);
        } else {
            Glide.with(this).load(photo.getThumbnailUrl()).into(imageView);
            hint.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 相册选回来的真人脸照片；相册弹窗开着时交给弹窗，由用户确认
     */
    public void addRealFace(String path) {
        realFacePath = path;
        realUserPhoto = new EvviToPhoto();
        // faceType 0 marks a real face. setUserPhoto also marks the photo as not uploaded.
        realUserPhoto.setUserPhoto(path, 0);
        realUserPhoto.isCelebs = realFaceFromEvviTo;
        // While the dialog is open, the pick is only staged there, and realPhoto changes later
        // through the dialog callback when the user taps use. Otherwise it becomes the selection
        // at once.
        if (realAlbumDialog != null && realAlbumDialog.isShowing()) {
            realAlbumDialog.setUserPhoto(path);
        } else {
            realPhoto = realUserPhoto;
        }
        updateViews();
    }

    public void addModelFace(String path) {
        modelFacePath = path;
        modelUserPhoto = new EvviToPhoto();
        modelUserPhoto.setUserPhoto(path, 1);
        modelUserPhoto.isCelebs = modelFaceFromEvviTo;
        // 非会员用自己的模特照片有次数限制
        EvviToConfigManager.INSTANCE.recordModelAlbumUsage();
        // Same routing as addRealFace: staged in the open dialog, or selected directly.
        if (modelAlbumDialog != null && modelAlbumDialog.isShowing()) {
            modelAlbumDialog.setUserPhoto(path);
        } else {
            modelPhoto = modelUserPhoto;
        }
        updateViews();
    }

    public void applyStyle(EvviToStyle newStyle) {
        // A null style is ignored, so the current style and the view stay as they are.
        if (newStyle != null) {
            style = newStyle;
            updateViews();
        }
    }

    /**
     * 打开相册页选一张自己的照片，faceType 0 真人脸、1 模特脸
     */
    public void openAlbum(int faceType) {
        Intent intent = new Intent(this, EvviToAlbumActivity.class);
        // The faceType extra tells the album page which side is being picked. The result returns
        // through albumLauncher.
        intent.putExtra("faceType", faceType);
        albumLauncher.launch(intent);
    }

    /**
     * 显示提示（点遮罩或 3 秒后消失）；text 为 null 时隐藏
     */
    public void showTips(String text) {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        // Removing first restarts the timer. A second tip shown within 3 seconds therefore stays a
        // full 3 seconds instead of being hidden by the first timer.
        binding.tvTips.removeCallbacks(hideTipsRunnable);
        if (text != null) {
            binding.tvTips.setText(text);
            binding.tvTips.setVisibility(View.VISIBLE);
            // The mask is shown together with the tip, so tapping it hides the tip through
            // onClickViewClickMask.
            binding.viewClickMask.setVisibility(View.VISIBLE);
            isTipsShowing = true;
            binding.tvTips.postDelayed(hideTipsRunnable, 3000L);
        } else {
            binding.tvTips.setVisibility(View.INVISIBLE);
            binding.viewClickMask.setVisibility(View.INVISIBLE);
            isTipsShowing = false;
        }
    }

    public void onClickCvAlbumRealFace() {
        if (isLoading()) {
            return;
        }
        // Seeded with the current selection and user photo, so the dialog opens in the same state
        // as the card.
        realAlbumDialog = new EvviToRealAlbumDialog(this, photoItems, realPhoto, realUserPhoto);
        realAlbumDialog.callback = photo -> {
            realPhoto = photo;
            updateViews();
        };
        realAlbumDialog.albumCallback = () -> openAlbum(0);
        // The adapter action goes to MainPurchase12Action, the same action onClickRlMix uses for
        // pro content in pay mode 1.
        realAlbumDialog.adapter.callback = new MainPurchase12Action(this);
        realAlbumDialog.show();
        StatsLogger.logEvent("Evvito_realface_点击", "1.4");
    }

    public void onClickCvAlbumModelFace() {
        if (isLoading()) {
            return;
        }
        modelAlbumDialog = new EvviToModelAlbumDialog(this, modelPhotoItems, modelPhoto, modelUserPhoto);
        modelAlbumDialog.callback = photo -> {
            modelPhoto = photo;
            updateViews();
        };
        modelAlbumDialog.albumCallback = () -> {
            // 非会员用完了自己的模特照片次数，进付费页
            if (!BillingManager.isVip() && EvviToConfigManager.INSTANCE.getConfig() != null
                    && EvviToConfigManager.INSTANCE.getModelAlbumTimesLeft() <= 0) {
                new MainPurchase14Action(this).onAction();
            } else {
                openAlbum(1);
            }
        };
        modelAlbumDialog.adapter.callback = new MainPurchase12Action(this);
        modelAlbumDialog.show();
        StatsLogger.logEvent("Evvito_modelface_点击", "1.4");
    }

    public void onClickRlMixStyle() {
        if (isLoading()) {
            return;
        }
        if (styleGroup == null) {
            styleGroup = new EvviToStyleDialog(this);
            MainStyleChangeCallback callback = new MainStyleChangeCallback(this);
            styleGroup.styleSelectCallback = callback;
            styleGroup.adapter.callback = callback;
            styleGroup.adapter.proListener = new MainPurchaseCallback(this);
        }
        // The selection is synced again on each show, because the style may have changed since the
        // dialog was last open.
        if (style != null) {
            styleGroup.adapter.setSelectData(style);
        }
        styleGroup.show();
    }

    /**
     * 两张照片都选了才开始；付费内容和次数按付费方式检查，然后建工程进上传页
     */
    public void onClickRlMix() {
        if (isLoading()) {
            return;
        }
        // The real face is checked first, so when neither photo is picked only the real-face tip
        // appears.
        if (realPhoto == null) {
            showTips(getString(R.string.evvito_tip_add_real));
            return;
        }
        if (modelPhoto == null) {
            showTips(getString(R.string.evvito_tip_add_model));
            return;
        }
        if (!BillingManager.isVip()) {
            // Pro content means a pro base photo (isProB is false for user photos) or a pro style.
            boolean usesPro = realPhoto.isProB() || modelPhoto.isProB() || (style != null && style.isPro());
            // 付费方式 1：点付费内容就进付费页；0 先出结果
            if (usesPro && EvviToManager.getInstance().getPayMode() == 1) {
                new MainPurchase12Action(this).onAction();
                return;
            }
            // In pay mode 0, pro content falls through to this count check, and the project still
            // starts when chances remain.
            if (!EvviToConfigManager.INSTANCE.hasMixChances()) {
                new MainPurchase14Action(this).onAction();
                return;
            }
        }
        // The id is the current time in milliseconds, and it also names the project folder under
        // AppPaths.getBasePath().
        EvviToProject project = new EvviToProject(System.currentTimeMillis());
        ABServerTask task = new ABServerTask();
        task.realPhoto = realPhoto;
        task.modelPhoto = modelPhoto;
        task.styleId = style == null ? 0 : style.id;
        // face and style start at 50, the middle of ABServerTask's 0 to 100 range, and age starts
        // at 0. taskState 0 is prepare.
        task.face = 50;
        task.style = 50;
        task.age = 0;
        task.taskState = 0;
        project.task = task;
        // Usage is recorded here, when the project is handed off, before EvviToUploadActivity
        // runs.
        EvviToConfigManager.INSTANCE.recordMixUsage();
        EvviToManager.getInstance().reset();

        Intent intent = new Intent(this, EvviToUploadActivity.class);
        // The project travels as a Serializable extra, so EvviToProject and everything it holds
        // must stay Serializable.
        intent.putExtra("project", project);
        startActivity(intent);
        StatsLogger.logEvent("Evvito_mix点击", "1.4");
    }

    public void onClickIvBack() {
        finish();
    }

    public void onClickViewClickMask() {
        showTips(null);
    }

    @Override
    public void onBackPressed() {
        onClickIvBack();
    }

    @Override
    public void onDestroy() {
        // Drops any pending hide, so the runnable is not left queued on the view after destroy.
        binding.tvTips.removeCallbacks(hideTipsRunnable);
        super.onDestroy();
    }
}
