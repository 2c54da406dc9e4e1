/*
 * Gets a local template ready for editing. It loads the template's resources when they are not
 * already unpacked on disk, builds a Project from the template and the user's picture, and moves a
 * progress bar through download, build and finishing stages. The stage flags are read by a tips
 * timer, which uses resetOnLoading and resetOnFinishing to restart the tips for each new stage.
 * When progress is full, a PurchaseCheckTask runs every 200 ms, and startEdit opens
 * EditLocalActivity with the project and closes this page. A null project shows a retry/exit
 * dialog, and retry cancels all timers before preparing again.
 */
package com.calvinia.cartoon.feature.editlocal;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;

import com.calvinia.cartoon.databinding.ActivityEditLocalUploadBinding;
import com.calvinia.cartoon.feature.base.BaseActivity;
import com.garviria.picsfeature.bean.Project;
import com.garviria.picsfeature.bean.feature.Feature;
import com.garviria.picsfeature.bean.layer.Layer;
import com.garviria.picsfeature.bean.template.Template;
import com.garviria.picsfeature.bean.template.TemplateLayer;
import com.google.android.gms.ads.nativead.NativeAd;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicBoolean;

import app.ads.nativead.NativeAdLoader;
import app.common.download.DownloadHelper;
import app.dialog.ConfirmDialog;
import app.edit.util.ImageUtils;
import app.editlocal.callback.AdLoadListener;
import app.editlocal.callback.DialogDismissListener;
import app.editlocal.callback.DismissFinishListener;
import app.editlocal.callback.DotsAnimationTask;
import app.editlocal.callback.DownloadProgressListener;
import app.editlocal.callback.ExitDialogListener;
import app.editlocal.callback.LoadFeatureRunnable;
import app.editlocal.callback.ProgressStartRunnable;
import app.editlocal.callback.PurchaseCheckTask;
import app.editlocal.callback.RetryDialogListener;
import app.editlocal.callback.StartProgressTimerRunnable;
import app.editlocal.callback.UploadResultCallback;
import app.manager.BillingManager;
import app.manager.SelectedTemplate;
import app.manager.StatsLogger;
import app.util.CanvasRect;
import app.util.RemoteUrls;
import app.util.StoragePaths;
import app.util.ThreadUtil;

/**
 * 本地模板的准备页（人脸识别之后进入）：下载模板资源包（服务器上 feature/<id>.zip，解压后
 * base.json 描述画布和图层），用模板和用户的图片建工程，进度条分三段（下载、建工程、收尾）。
 * 进度走满后检查付费：付费模板、没有免费次数又不是会员时先打开购买页，然后进入本地编辑页。
 * <p>
 * extra "imagePath"：用户的图片（人脸识别页缩放后的图）。
 */
public class EditLocalUploadActivity extends BaseActivity {
    public static final String TAG = "EditLocalUploadActivity";
    /** 进度条满格 */
    public static final int PROGRESS_MAX = 1000;
    /** 用户图片的最长边 */
    public static final float MAX_IMAGE_SIDE = 2048f;

    public ActivityEditLocalUploadBinding binding;
    public NativeAd nativeAd;

    public Feature feature;
    public String imagePath;
    /** 模板资源解压后的目录，末尾带分隔符 */
    public String templatePath;
    /**
     * The downloaded archive sits next to templatePath under the same id.
     */
    public String zipPath;
    public Project project;
    public boolean hasGetReward;

    /** 三个阶段：正在下载资源、正在建工程；都为 false 时在收尾 */
    public volatile boolean downloadingSource;
    /**
     * Both flags are volatile because they are read from timer threads while other threads may
     * change them.
     */
    public volatile boolean loadingProject;

    public Timer progressTimer;
    /**
     * When it is non-null, the purchase check has started; onProgressFull uses it to start only
     * one check.
     */
    public Timer purchaseTimer;
    public Timer dotsTimer;
    /** startProgress 起的爬升计时器，下载完成时停掉 */
    public Timer creepTimer;
    public ValueAnimator progressAnimator;
    public long startTime;
    public ActivityResultLauncher<Intent> purchaseLauncher;
    /**
     * Set when a stage ends and passed to each DotsAnimationTask, so the tips can restart for the
     * next stage.
     */
    public final AtomicBoolean resetOnLoading = new AtomicBoolean(false);
    public final AtomicBoolean resetOnFinishing = new AtomicBoolean(false);
    /**
     * Stops startEdit from opening the editor twice; retry clears it.
     */
    public boolean editStarted;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityEditLocalUploadBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        showHintAt(binding.topLayout, false);
        startTime = System.currentTimeMillis();

        imagePath = getIntent().getStringExtra("imagePath");
        hasGetReward = getIntent().getBooleanExtra("hasGetReward", false);
        feature = SelectedTemplate.instance.feature;
        // A missing path closes the page before any timer, launcher or ad is set up.
        if (TextUtils.isEmpty(imagePath) || !new File(imagePath).exists()) {
            Log.e(TAG, "onCreate: no picture " + imagePath);
            finish();
            return;
        }

        // Registered in onCreate because the Activity Result API requires registration before the
        // activity starts.
        purchaseLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new UploadResultCallback(this));
        binding.ivBack.setOnClickListener(v -> onBackPressed());
        binding.progressBar.setMax(PROGRESS_MAX);
        binding.progressBar.setProgress(0);

        // 会员不加载广告
        if (BillingManager.hasVipAccess()) {
            // Members get a collapsed ad area (GONE). Others keep its space (INVISIBLE) while an
            // ad loads.
            hideAd(true, true);
        } else {
            hideAd(true, false);
            NativeAdLoader.loadAd(this, new AdLoadListener(this), false);
        }
        StatsLogger.logEvent("本地模板编辑页_进入", "1.0");
        startDots();
        prepare();
    }

    /**
     * 开始（或重新开始）准备：资源已解压过时直接建工程，否则先下载
     */
    public void prepare() {
        // Resets for a retry: the old project is dropped and the page starts in the build stage;
        // the download branch below switches to downloadingSource.
        project = null;
        downloadingSource = false;
        loadingProject = true;
        binding.progressBar.setProgress(0);
        if (feature != null) {
            // For example, feature id 12 gives templatePath <res>/feature/12/ and zipPath
            // <res>/feature/12.zip.
            String dir = StoragePaths.getInstance().getResourceDir() + File.separator + "feature" + File.separator;
            templatePath = dir + feature.id + File.separator;
            zipPath = dir + feature.id + ".zip";
        } else {
            templatePath = null;
            zipPath = null;
        }
        // Posted through runOnUiThread, so the progress start runs on the main thread whichever
        // thread calls prepare.
        runOnUiThread(new ProgressStartRunnable(this));
        // An existing base.json means the template is already unpacked. With no feature there is
        // nothing to download.
        if (feature == null || new File(templatePath, "base.json").exists()) {
            ThreadUtil.executor.execute(new LoadFeatureRunnable(this));
            return;
        }
        downloadingSource = true;
        DownloadHelper.getInstance().download(String.valueOf(feature.id), getSourceUrl(feature), zipPath,
                new DownloadProgressListener(this));
    }

    public static String getSourceUrl(Feature feature) {
        // For example, id 12 requests feature/12.zip through RemoteUrls.
        return RemoteUrls.buildUrl("feature/" + feature.id + ".zip");
    }

    /**
     * 用模板（可为 null，此时只用用户的图片）和用户的图片建工程，在后台线程调用。失败返回 null。
     */
    public Project buildProject(@Nullable Template template) {
        // The picture is decoded with its longest side capped at 2048.
        Bitmap user = ImageUtils.decodeBitmap(imagePath, MAX_IMAGE_SIDE, true);
        if (user == null) {
            return null;
        }
        try {
            // Without template layers, the project is just the user's picture at its own size.
            if (template == null || template.templateLayers == null || template.templateLayers.isEmpty()) {
                Project project = new Project(user.getWidth(), user.getHeight());
                Layer layer = project.addNewLayerFromBitmap(user, true, true);
                return layer == null ? null : project;
            }
            Project project = new Project(template.width, template.height);
            for (TemplateLayer templateLayer : template.templateLayers) {
                // A rect array shorter than four falls back to the whole template canvas.
                CanvasRect rect = templateLayer.rect != null && templateLayer.rect.length >= 4
                        ? new CanvasRect(templateLayer.rect)
                        : new CanvasRect(0, 0, template.width, template.height);
                Layer layer;
                if (templateLayer.isUserPicture) {
                    layer = new Layer();
                    if (!layer.changeImage(user, project.id)) {
                        return null;
                    }
                    // 用户的图片按比例居中放进模板给的位置
                    CanvasRect fit = ImageUtils.fitRect(rect.width, rect.height, user.getWidth() / (float) user.getHeight());
                    // fit is relative to the slot, so the slot's x and y are added back.
                    layer.init(new CanvasRect(rect.x + fit.x, rect.y + fit.y, fit.width, fit.height));
                    layer.isUserPicture = true;
                } else {
                    layer = new Layer();
                    if (!layer.changeImage(false, templateLayer.getImagePath(templatePath), project.id)) {
                        Log.e(TAG, "buildProject: missing " + templateLayer.image);
                        // A template layer whose image cannot be loaded is skipped, not treated as
                        // fatal.
                        continue;
                    }
                    layer.init(rect);
                }
                layer.canMove = templateLayer.canMove;
                project.addLayer(layer);
            }
            // The build fails unless some layer holds the user's picture.
            return project.getUserLayer() == null ? null : project;
        } finally {
            // The decoded picture is recycled on every return path, including the null returns
            // inside the loop.
            user.recycle();
        }
    }

    // ------------------------------------------------------------------ 进度

    /**
     * 进度条跳到 progress，然后每秒前进 step，最多到 target（在主线程调用）
     */
    public void startProgress(int progress, int step, int target) {
        new StartProgressTimerRunnable(this, progress, target, step).run();
        // creepTimer takes whatever progressTimer holds after the runnable runs, so
        // animateProgress can stop exactly this creep.
        creepTimer = progressTimer;
    }

    /**
     * 一个阶段结束：停掉爬升，进度条从 progress 起以每秒 step 的速度走向 target（只增不减）
     */
    public void animateProgress(int progress, int step, int target) {
        if (creepTimer != null) {
            creepTimer.cancel();
            creepTimer = null;
        }
        if (progressAnimator != null) {
            progressAnimator.cancel();
        }
        // Progress never moves backward. For example, progress 300, a bar at 450, target 600 and
        // step 100 animate 450 to 600 over (600 − 450) × 1000 / 100 = 1500 ms.
        int from = Math.max(progress, binding.progressBar.getProgress());
        if (from >= target) {
            return;
        }
        binding.progressBar.setProgress(from);
        progressAnimator = ValueAnimator.ofInt(from, target);
        // A step of zero is treated as 1, and the duration stays at least 1 ms.
        progressAnimator.setDuration(Math.max(1, (target - from) * 1000L / Math.max(1, step)));
        progressAnimator.addUpdateListener(animation -> {
            int value = (int) animation.getAnimatedValue();
            // Updates only ever increase the bar, even if another source has moved it further.
            if (value > binding.progressBar.getProgress()) {
                binding.progressBar.setProgress(value);
            }
        });
        progressAnimator.start();
    }

    /**
     * 一个阶段刚结束（标志已清），提示文字从下一阶段的第一条开始
     */
    public void onStageFinished() {
        // While downloading, the stage has not changed, so the tips are left alone.
        if (downloadingSource) {
            return;
        }
        if (loadingProject) {
            resetOnLoading.set(true);
        } else {
            resetOnFinishing.set(true);
        }
    }

    /**
     * 进度走满（在计时器线程）：检查付费，之后进入编辑页
     */
    public void onProgressFull(final Project project) {
        runOnUiThread(() -> {
            // A non-null purchaseTimer means an earlier call already started the check, so a
            // second full signal is dropped.
            if (isFinishing() || isDestroyed() || purchaseTimer != null) {
                return;
            }
            if (progressTimer != null) {
                progressTimer.cancel();
            }
            if (progressAnimator != null) {
                progressAnimator.cancel();
            }
            binding.progressBar.setProgress(PROGRESS_MAX);
            purchaseTimer = new Timer();
            // The check runs at once and then every 200 ms on the timer's thread.
            purchaseTimer.schedule(new PurchaseCheckTask(this, project), 0L, 200L);
        });
    }

    public void startDots() {
        if (dotsTimer != null) {
            dotsTimer.cancel();
        }
        dotsTimer = new Timer();
        // The tips change every 1.5 seconds, starting immediately.
        dotsTimer.schedule(new DotsTimerTask(this), 0L, 1500L);
    }

    /**
     * 每次计时切换一次进度提示
     */
    public static class DotsTimerTask extends TimerTask {
        public final EditLocalUploadActivity activity;
        /**
         * A one-element array so DotsAnimationTask shares the same counter.
         */
        public final int[] tick = {0};

        public DotsTimerTask(EditLocalUploadActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            // The task is built on the timer thread and run on the UI thread. The tick is advanced
            // below, after the post.
            final DotsAnimationTask task = new DotsAnimationTask(this, tick, activity.resetOnLoading, activity.resetOnFinishing);
            activity.runOnUiThread(() -> {
                if (activity.isFinishing() || activity.isDestroyed()) {
                    return;
                }
                try {
                    task.run();
                } catch (Resources.NotFoundException e) {
                    // 资源表缺少 DotsAnimationTask 的字符串时不显示提示
                    Log.e(TAG, "progress tips: " + e.getMessage());
                }
            });
            tick[0]++;
        }
    }

    // ------------------------------------------------------------------ 进入编辑

    /**
     * 在任意线程调用，转到主线程进入编辑页
     */
    public void goToEdit(final Project project) {
        runOnUiThread(() -> startEdit(project));
    }

    public void startEdit(Project project) {
        // Blocks a second start and any start on a finishing page.
        if (editStarted || isFinishing() || isDestroyed()) {
            return;
        }
        if (project == null) {
            showLoadFailed();
            return;
        }
        // Set before startActivity, so a repeated call returns at the guard above.
        editStarted = true;
        StatsLogger.logEvent("本地模板编辑页_处理完成", "1.0");
        Intent intent = new Intent(this, EditLocalActivity.class);
        intent.putExtra("project", project);
        intent.putExtra("hasGetReward", hasGetReward);
        startActivity(intent);
        // This page finishes, so leaving the editor does not come back to it.
        finish();
    }

    // ------------------------------------------------------------------ 失败、重试、退出

    /**
     * 工程建不成时让用户重试或退出
     */
    public void showLoadFailed() {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        StatsLogger.logEvent("本地模板编辑页_失败", "1.0");
        ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.title = getString(com.calvinia.cartoon.R.string.edit_local_failed_title);
        dialog.message = getString(com.calvinia.cartoon.R.string.edit_local_failed_message);
        dialog.setLeftButton(getString(com.calvinia.cartoon.R.string.edit_local_exit), new ExitDialogListener(this));
        dialog.setRightButton(getString(com.calvinia.cartoon.R.string.edit_local_try_again), new RetryDialogListener(this));
        dialog.setCancelable(false);
        dialog.show();
    }

    public void retry() {
        // Every timer, including the tips timer, is cancelled first; startDots then starts a fresh
        // one.
        cancelTimers();
        editStarted = false;
        startDots();
        prepare();
    }

    public void hideAd(boolean hide, boolean gone) {
        // Hidden means GONE when gone is true, INVISIBLE otherwise; shown means VISIBLE.
        binding.adLayout.setVisibility(hide ? (gone ? View.GONE : View.INVISIBLE) : View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        // Back always asks for confirmation before leaving.
        ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.title = getString(com.calvinia.cartoon.R.string.edit_local_quit_title);
        dialog.message = getString(com.calvinia.cartoon.R.string.edit_local_quit_message);
        dialog.setLeftButton(getString(com.calvinia.cartoon.R.string.edit_local_cancel), DialogDismissListener.INSTANCE);
        dialog.setRightButton(getString(com.calvinia.cartoon.R.string.edit_local_quit), new DismissFinishListener(this));
        dialog.show();
    }

    public void cancelTimers() {
        // The timers are cancelled and then set to null, so after a retry onProgressFull's
        // purchaseTimer check lets a new check start.
        for (Timer timer : new Timer[]{progressTimer, purchaseTimer, dotsTimer, creepTimer}) {
            if (timer != null) {
                timer.cancel();
            }
        }
        progressTimer = null;
        purchaseTimer = null;
        dotsTimer = null;
        creepTimer = null;
        if (progressAnimator != null) {
            progressAnimator.cancel();
        }
    }

    @Override
    public void onDestroy() {
        cancelTimers();
        // The loaded native ad is destroyed with the page.
        if (nativeAd != null) {
            nativeAd.destroy();
            nativeAd = null;
        }
        super.onDestroy();
    }
}
