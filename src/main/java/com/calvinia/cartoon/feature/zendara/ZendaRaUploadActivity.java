/*
 * Drives the loading screen that turns the selected template's image into a cartoon result, either
 * with a local model or through a server chain of upload, commit and download. onCreate reads the
 * shared SelectedTemplate and the intent paths, builds a ServerTask at state 1, and then either
 * submits the local save task or runs ResourcePathResolver on the executor. dispatchTaskState
 * moves the task through states 1, 2, 3 and 8, and each successful server callback sets the next
 * state before calling it again. State 8 submits ResultPreparer, and onResultPreparing filters and
 * optionally strokes the bitmap before handing it to ApplyFilterRunnable. A two-second
 * loading-text timer, an optional native ad and an exit dialog run alongside, and failures are
 * routed by code through onTaskFailed.
 */
package com.calvinia.cartoon.feature.zendara;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garviria.picsfeature.bean.Project;
import com.calvinia.cartoon.R;
import com.calvinia.cartoon.bean.MixItem;
import com.calvinia.cartoon.databinding.ActivityEditServerUploadBinding;
import com.calvinia.cartoon.feature.base.BaseActivity;
import com.calvinia.cartoon.feature.editlocal.EditLocalActivity;
import com.calvinia.cartoon.server.ServerManager;
import com.calvinia.cartoon.server.ServerTask;
import com.calvinia.cartoon.util.ResultContract;

import core.data.BitmapProcessor;
import image.distill.BitmapScaler;
import app.filter.FileOps;
import app.edit.mix.ImageEffects;
import com.google.android.gms.ads.nativead.NativeAd;
import base.net.NetworkUtil;
import core.kit.assets.event.DoneEvent;
import core.kit.assets.event.FailedEvent;
import core.kit.assets.event.ProgressEvent;
import core.kit.assets.pack.AssetPackHelper;
import app.ads.nativead.NativeAdLoader;
import app.evvito.EvviToManager;
import app.dialog.AlertDialog;
import app.edit.mix.ActivityUploadCallback;
import app.edit.mix.AddResultFileRunnable;
import app.edit.mix.AddZipFileRunnable;
import app.edit.mix.ApplyFilterRunnable;
import app.edit.mix.CommitCallbackHandler;
import app.edit.mix.ConfirmExitRunnable;
import app.edit.mix.ExitDialogListener;
import app.edit.mix.FinishActivityRunnable;
import app.edit.mix.LoadingTextUpdater;
import app.edit.mix.NativeAdLoadListener;
import app.edit.mix.ResourcePathResolver;
import app.edit.mix.ResultPreparer;
import app.edit.mix.RewardResultHandler;
import app.edit.mix.SaveDistilledImageRunnable;
import app.edit.mix.ShowExitDialogRunnable;
import app.edit.mix.ShowExitPromptTask;
import app.edit.mix.StartProgressTimerRunnable;
import app.edit.mix.UploadCallbackHandler;
import app.edit.mix.UploadResumeDialogListener;
import app.edit.util.ImageUtils;
import app.manager.BillingManager;
import app.manager.SelectedTemplate;
import app.manager.StatsLogger;
import app.util.DownloadManager;
import app.util.ThreadUtil;
import app.util.ToastUtil;
import app.prefs.PrefsManager;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import lightcone.com.pack.bean.CartoonCallback;
import lightcone.com.pack.bean.CartoonGroup;
import lightcone.com.pack.bean.FilterCallback;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Also the click listener for the back image view, so onClick and onBackPressed share one exit
 * dialog.
 */
public class ZendaRaUploadActivity extends BaseActivity implements View.OnClickListener {

    public static final int DEFAULT_CODE = 0;

    public ActivityEditServerUploadBinding binding;

    public CartoonGroup cartoonGroup;
    public MixItem mixItem;
    public Project project;

    public Timer loadingTimer;
    /**
     * Replaced on each startProgressTimer call and cancelled in onDestroy, so at most one
     * loading-text timer is kept referenced.
     */
    public Timer progressTimer;

    public String sourcePath;
    /**
     * Scaled copy of the user's source image from the intent; it also becomes the result path when
     * the template needs no cartoon step.
     */
    public String scaledSrcPath;
    public String imagePath;
    /**
     * These three flags are always set together: the local model sets true/false/false, the
     * no-cartoon shortcut sets true/true/true and the server upload sets false/false/false.
     */
    public boolean processed = false;
    public boolean fromCache = false;
    public boolean skipCartoon = false;
    /**
     * taskState drives dispatchTaskState: 1 uploads, 2 commits, 3 downloads, 8 prepares the
     * result; tt carries the cartoon group's cartoonType to commitTask.
     */
    public ServerTask serverTask;
    /**
     * Holds a native ad, destroyed and cleared in onDestroy.
     */
    public NativeAd pendingTask;
    public ActivityResultLauncher<Intent> resultLauncher;
    /**
     * Sent to EditLocalActivity; openLocalEditor may set it to true before sending.
     */
    public boolean hasGetReward;
    public boolean exitDialogShown = false;
    public boolean isResultReady = false;
    public boolean isFinishingFlag = false;
    public boolean hasShownAd = false;
    /**
     * Bundle key shared by onSaveInstanceState, onRestoreInstanceState and the early return in
     * onCreate.
     */
    public String purchaseKeyName = "hasEnterPurchaseKey";
    public boolean hasEnteredPurchase = false;
    /**
     * Captured when the instance is constructed, before onCreate runs.
     */
    public long startTime = System.currentTimeMillis();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityEditServerUploadBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Registration comes before the template check, so the early finish below still reaches
        // the matching unregister in onDestroy.
        EventBus.getDefault().register(this);

        SelectedTemplate template = SelectedTemplate.instance;
        // Without a chosen home item there is nothing to process; serverTask and the timer stay
        // null, and onDestroy tolerates both.
        if (template.homeToonItem == null) {
            finish();
            return;
        }

        showHintAt(binding.panelLayout, false);

        // A restored instance whose purchase flag was saved as true stops here, before any task,
        // timer, result launcher or ad is started.
        if (savedInstanceState != null) {
            if (savedInstanceState.getBoolean(purchaseKeyName)) {
                return;
            }
        }

        // The asset pack is requested only when it is missing and a network is available; offline,
        // this branch only reads ToastUtil.appContext and requests nothing.
        if (!AssetPackHelper.isAssetPackReady("asset_pack_enhance_model_param")) {
            // asset pack 资源还没准备好
            if (!NetworkUtil.isNetworkAvailable(this)) {
                // 没有网络
                Context context = ToastUtil.appContext;
            } else {
                AssetPackHelper.requestAssetPack("asset_pack_enhance_model_param");
            }
        }

        binding.imageView.setOnClickListener(this);

        mixItem = template.mixItem;
        // Looked up by id from the template's mix item; its cartoonType becomes serverTask.tt
        // below.
        cartoonGroup = BitmapProcessor.instance.findCartoonGroup(mixItem.cartoonGroupId);

        // sourcePath是原始图片路径  但此处没用到
        getIntent().getStringExtra("sourcePath");

        // 缩放后的原图路径
        scaledSrcPath = getIntent().getStringExtra("scaledUserSrcPath");

        imagePath = getIntent().getStringExtra("imagePath");
        // With useSrcToCartoon the scaled original replaces the intent's imagePath, so
        // startCartoonTask saves from the scaled source instead.
        if (mixItem.useSrcToCartoon) {
            imagePath = scaledSrcPath;
        }

        serverTask = new ServerTask();
        serverTask.tt = cartoonGroup.cartoonType;
        serverTask.taskState = 1;

        // The fallback path covers both templates that skip cartoon processing and a model that is
        // not yet usable; its progress goes to 66 with delay 320, while the local model path goes
        // to 100 with delay 900.
        if (mixItem.noNeedCartoon || !isModelReady()) {
            ResourcePathResolver task = new ResourcePathResolver(this);
            ThreadUtil.executor.execute(task);
            startProgressTimer(); // 开始计时

            postProgress(0, 66, 320);
        }
        else {
            // 模型处理
            startCartoonTask();

            startProgressTimer();

            postProgress(0, 100, 900);
        }

        // Registered during onCreate so the launcher exists before the activity starts;
        // RewardResultHandler receives the result.
        resultLauncher = registerForActivityResult(new ResultContract(), new RewardResultHandler(this));
        binding.overlayLayout.setVisibility(View.GONE);
        setAdVisible(false, true);
        // VIP users get no ad request, so the ad area stays hidden for them.
        if (!BillingManager.hasVipAccess()) {
            NativeAdLoader.loadAd(this, new NativeAdLoadListener(this), false);
        }
    }

    /**
     * The native ad area under the progress panel; shown once an ad has loaded.
     */
    public void setAdVisible(boolean adVisible, boolean animate) {
        binding.overlayLayout.setVisibility(adVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * Both checks must pass for the group held by SelectedTemplate, not the cartoonGroup field; a
     * missing model file returns false without asking whether a model is loaded.
     */
    public final boolean isModelReady() {
        boolean hasModelFile = BitmapScaler.hasModelFile(SelectedTemplate.instance.getCartoonGroup());
        if (!hasModelFile) {
            return false;
        }
        boolean isModelFileReady = BitmapScaler.isModelLoaded(SelectedTemplate.instance.getCartoonGroup());
        if (isModelFileReady) {
            Context context = ToastUtil.appContext;
            return true;
        }
        return false;
    }

    /**
     * Always posts to the main thread with zero delay, so background callbacks can call it. Note
     * the argument order: postProgress(0, 66, 320) builds the runnable with start 0, delay 320 and
     * max 66.
     */
    public final void postProgress(int startProgress, int maxProgress, int progressDelayTime) {
        ThreadUtil.runDelayedOnMain(new StartProgressTimerRunnable(this, startProgress, progressDelayTime, maxProgress), 0L);
    }

    /**
     * Cancelling first prevents two timers from updating the loading text at once.
     */
    public final void startProgressTimer() {
        if (progressTimer != null) {
            progressTimer.cancel();
        }
        // A one-element array lets the anonymous TimerTask change the counter it captured; ticks
        // run at 0 ms and then every 2000 ms, counting 0, 1, 2 and onward.
        int[] value = new int[1];
        progressTimer = new Timer();
        progressTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The timer runs on its own thread, so the text update is posted to the UI thread.
                runOnUiThread(new LoadingTextUpdater(ZendaRaUploadActivity.this, value));
                value[0]++;
            }
        }, 0, 2000);
    }

    /**
     * Posted to the main thread so it can be called from the executor or from callbacks;
     * startCartoonTask uses it when submitting fails.
     */
    public final void finishWithError() {
        ThreadUtil.runDelayedOnMain(new FinishActivityRunnable(this), 0L);
    }

    public final void onResultPreparing(Bitmap outputBitmap) {
        Log.d("ServerUploadActivity", "onResultPreparing: 444");
        // 是否添加滤镜
        FileOps.applyFilter(FileOps.resolvePath(SelectedTemplate.instance.getCartoonGroup().koloroParam), outputBitmap, new FilterCallback() {
            @Override
            public void onProgress(float progress) {
            }

            @Override
            public void onCallback(Object res, int code) {
                Bitmap filterBmp = (Bitmap) res;
                // When the filter returns a new bitmap the input is recycled; a null result also
                // differs from the input, so the input is recycled before the failure below.
                if (filterBmp != outputBitmap) {
                    // 释放没使用的位图 用加滤镜的图片
                    outputBitmap.recycle();
                }
                if (filterBmp == null) {
                    // Code 6 shares the exit prompt used for commit failures.
                    onTaskFailed(6);
                    return;
                } else {
                    ImageUtils.limitSize(filterBmp, 200);
                    // 是否添加描边
                    if (mixItem.stroke) {
                        ImageUtils.compress(filterBmp, 80);
                        // The stroked image is scaled back to the pre-stroke width, keeping its
                        // aspect ratio.
                        int w = filterBmp.getWidth();
                        // 添加浅色描边
                        Bitmap strokeBmp = ImageEffects.addStroke(filterBmp, ImageEffects.getStrokeWidth(filterBmp), 15, -658970);
                        // 缩放回原来的宽度
                        filterBmp = Bitmap.createScaledBitmap(strokeBmp, w, Math.max(1, Math.round(strokeBmp.getHeight() * (float) w / strokeBmp.getWidth())), false);
                        // The stroked intermediate is no longer needed once the scaled copy
                        // exists.
                        strokeBmp.recycle();
                    }
                    // The final bitmap is handed off to the executor rather than processed on the
                    // filter callback's thread.
                    ApplyFilterRunnable task = new ApplyFilterRunnable(ZendaRaUploadActivity.this, filterBmp);
                    ThreadUtil.executor.execute(task);
                }
            }
        });
    }

    public final void onTaskFailed(int taskResult) {
        // Late failures after the screen has started finishing are ignored, including the failure
        // log.
        if (isFinishing() || isDestroyed()) return;
        StatsLogger.logTemplateEvent("组合型模板编辑页_loading_失败", "1.2");
        // Codes map to stages: 4 upload, 5 commit, 6 null filter result, 9 download. Any other
        // code is only logged, and each dialog runnable is posted to the main thread.
        switch (taskResult) {
            case 4:
                ThreadUtil.runDelayedOnMain(new ConfirmExitRunnable(this), 0L);
                break;
            case 5:
            case 6:
                ThreadUtil.runDelayedOnMain(new ShowExitPromptTask(this), 0L);
                break;
            case 9:
                ThreadUtil.runDelayedOnMain(new ShowExitDialogRunnable(this), 0L);
                break;
        }
    }

    /**
     * Local model path. It sets state 2 and the processed flag before the save runs off the main
     * thread. It uses the imagePath field, so the useSrcToCartoon substitution made in onCreate
     * applies to it.
     */
    public final void startCartoonTask() {
        // Only building and submitting the runnable is covered here; exceptions thrown later
        // inside it on the executor never reach this catch.
        try {

            // State 2 is set before the runnable starts, so the back dialog logs this as the
            // processing stage.
            serverTask.taskState = 2;
            processed = true;
            fromCache = false;
            skipCartoon = false;

            String selfOriginPath = imagePath;

            SaveDistilledImageRunnable task = new SaveDistilledImageRunnable(this, selfOriginPath);
            ThreadUtil.executor.execute(task);
        } catch (Throwable e) {
            e.printStackTrace();
            finishWithError();
        }
    }

    /**
     * Rechecks the model each call: a ready model takes the local path, and otherwise
     * dispatchTaskState continues from the current state.
     */
    public final void startTaskOrFallback() {
        if (this.isModelReady()) {
            startCartoonTask();
        } else {
            dispatchTaskState();
        }
    }

    /**
     * Each successful callback stores its output, sets the next state and calls this method again,
     * so one call at state 1 can run the whole chain through to state 8.
     */
    public final void dispatchTaskState() {
        final long start;
        String url;
        switch (serverTask.taskState) {
            case 1:
                // The no-cartoon shortcut skips all three server steps: the scaled source becomes
                // the result, state 8 submits ResultPreparer, and progress jumps straight to 100.
                if (mixItem.noNeedCartoon) {
                    serverTask.taskState = 8;
                    serverTask.resultPath = scaledSrcPath;
                    processed = true;
                    fromCache = true;
                    skipCartoon = true;
                    dispatchTaskState();
                    postProgress(100, 100, 990);
                } else {
                    processed = false;
                    fromCache = false;
                    skipCartoon = false;
                    StatsLogger.logTemplateEvent("组合型模板编辑页_上传", "1.2");
                    start = System.currentTimeMillis();
                    // resourcePath must already be set on serverTask before state 1 runs.
                    url = serverTask.resourcePath;
                    CartoonCallback callback = new CartoonCallback() {
                        @Override
                        public void onCallback(Object res, int code) {
                            String zipUrl = (String) res;
                            // Only code 1 counts as success; any other code takes the upload
                            // failure route.
                            if (code == 1) {
                                serverTask.taskState = 2;
                                serverTask.zipUrl = zipUrl;
                                dispatchTaskState();
                                ThreadUtil.runDelayedOnMain(new AddZipFileRunnable(ZendaRaUploadActivity.this), 0L);
                                // Called after the recursive dispatch, which only starts the
                                // commit, so the state read here is normally still 2 and the time
                                // falls into the upload buckets.
                                reportLoadingTime(ZendaRaUploadActivity.this, start);
                            } else {
                                onTaskFailed(4);
                            }
                        }
                    };
                    // A closing screen silently skips the server call, so the chain stops without
                    // a failure.
                    if (!isFinishing() && !isDestroyed()) {
                        ServerManager.getInstance().uploadImageFile(url, new UploadCallbackHandler(this, callback));
                    }
                }
                break;
            case 2:
                StatsLogger.logTemplateEvent("组合型模板编辑页_处理", "1.2");
                start = System.currentTimeMillis();
                url = serverTask.zipUrl;
                CartoonCallback callback = new CartoonCallback() {
                    @Override
                    public void onCallback(Object res, int code) {
                        String resultUrl = (String) res;
                        if (code == 1) {
                            serverTask.taskState = 3;
                            serverTask.resultUrl = resultUrl;
                            // The recursion starts the download and leaves the state at 3, so the
                            // timing below is normally logged as processing.
                            dispatchTaskState();
                            reportLoadingTime(ZendaRaUploadActivity.this, start);
                        } else {
                            onTaskFailed(5);
                        }
                    }
                };
                if (!isFinishing() && !isDestroyed()) {
                    ServerManager.getInstance().commitTask(url, serverTask.tt, new CommitCallbackHandler(this, callback));
                }
                break;
            case 3:
                StatsLogger.logTemplateEvent("组合型模板编辑页_下载", "1.2");
                start = System.currentTimeMillis();
                url = serverTask.resultUrl;
                // Results are downloaded into the picture folder under the app's cache directory.
                String folder = ImageUtils.getCacheDir() + "/picture";
                CartoonCallback callback1 = new CartoonCallback() {
                    @Override
                    public void onCallback(Object res, int code) {
                        String localPath = (String) res;
                        if (code == 1) {
                            // State 8 makes the recursive call submit ResultPreparer, and the
                            // timing is then logged in the download buckets.
                            serverTask.taskState = 8;
                            serverTask.resultPath = localPath;
                            dispatchTaskState();
                            ThreadUtil.runDelayedOnMain(new AddResultFileRunnable(ZendaRaUploadActivity.this), 0L);
                            reportLoadingTime(ZendaRaUploadActivity.this, start);
                        } else {
                            onTaskFailed(9);
                        }
                    }
                };
                if (!isFinishing() && !isDestroyed()) {
                    DownloadManager.getInstance().download(url, folder, null, new ActivityUploadCallback(this, callback1));
                }
                break;
            case 8:
                // Only isFinishing is checked here, unlike the other states, which also check
                // isDestroyed.
                if (!isFinishing()) {
                    ResultPreparer task = new ResultPreparer(this);
                    ThreadUtil.executor.execute(task);
                }
                break;
        }
    }

    /**
     * Converts elapsed milliseconds to seconds and buckets them by the task's current state. For
     * example, 7400 ms at state 3 gives 7.4 s and logs the 6–9 s processing event. States without
     * a case, or a null task, log nothing.
     */
    public static void reportLoadingTime(ZendaRaUploadActivity activity, long loadingStart) {
        if (activity.serverTask != null) {
            float delta = (System.currentTimeMillis() - loadingStart) / 1000f;
            switch (activity.serverTask.taskState) {
                case 2:
                    if (delta < 3) {
                        StatsLogger.logTemplateEvent("组合型模板编辑页_上传_0_3s", "1.2");
                    } else if (delta < 6) {
                        StatsLogger.logTemplateEvent("组合型模板编辑页_上传_3_6s", "1.2");
                    } else if (delta < 9) {
                        StatsLogger.logTemplateEvent("组合型模板编辑页_上传_6_9s", "1.2");
                    } else if (delta < 12) {
                        StatsLogger.logTemplateEvent("组合型模板编辑页_上传_9_12s", "1.2");
                    } else {
                        StatsLogger.logTemplateEvent("组合型模板编辑页_上传_12s以上", "1.2");
                    }
                    break;
                case 3:
                    if (delta < 3) {
                        StatsLogger.logTemplateEvent("组合型模板编辑页_处理_0_3s", "1.2");
                    } else if (delta < 6) {
                        StatsLogger.logTemplateEvent("组合型模板编辑页_处理_3_6s", "1.2");
                    } else if (delta < 9) {
                        StatsLogger.logTemplateEvent("组合型模板编辑页_处理_6_9s", "1.2");
                    } else if (delta < 12) {
                        StatsLogger.logTemplateEvent("组合型模板编辑页_处理_9_12s", "1.2");
                    } else {
                        StatsLogger.logTemplateEvent("组合型模板编辑页_处理_12s以上", "1.2");
                    }
                    break;
                case 8:
                    if (delta < 3) {
                        StatsLogger.logTemplateEvent("组合型模板编辑页_下载_0_3s", "1.2");
                    } else if (delta < 6) {
                        StatsLogger.logTemplateEvent("组合型模板编辑页_下载_3_6s", "1.2");
                    } else if (delta < 9) {
                        StatsLogger.logTemplateEvent("组合型模板编辑页_下载_6_9s", "1.2");
                    } else if (delta < 12) {
                        StatsLogger.logTemplateEvent("组合型模板编辑页_下载_9_12s", "1.2");
                    } else {
                        StatsLogger.logTemplateEvent("组合型模板编辑页_下载_12s以上", "1.2");
                    }
                    break;
                // State 11 uses wider buckets, stepping by 5 s and then 10 s up to 30 s.
                case 11:
                    if (delta < 5) {
                        StatsLogger.logTemplateEvent("组合型模板编辑页_loading_0_5s", "1.2");
                    } else if (delta < 10) {
                        StatsLogger.logTemplateEvent("组合型模板编辑页_loading_5_10s", "1.2");
                    } else if (delta < 15) {
                        StatsLogger.logTemplateEvent("组合型模板编辑页_loading_10_15s", "1.2");
                    } else if (delta < 20) {
                        StatsLogger.logTemplateEvent("组合型模板编辑页_loading_15_20s", "1.2");
                    } else if (delta < 30) {
                        StatsLogger.logTemplateEvent("组合型模板编辑页_loading_20_30s以上", "1.2");
                    } else {
                        StatsLogger.logTemplateEvent("组合型模板编辑页_loading_30s以上", "1.2");
                    }
                    break;
            }
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The positive button uses the retry text with ExitDialogListener, and the negative uses
        // the OK text with UploadResumeDialogListener.
        if (id == R.id.imageView) {
            AlertDialog alertDialog = new AlertDialog(this);
            alertDialog.setMessage(getString(R.string.exit_edit));
            alertDialog.setPositiveButton(getString(R.string.retry_wheel), new ExitDialogListener(this));
            alertDialog.setNegativeButton(getString(R.string.common_ok), new UploadResumeDialogListener(this));
            alertDialog.show();
            exitDialogShown = true;
            // The back event is logged per stage; state 8 and any other state log nothing.
            if (serverTask != null) switch (serverTask.taskState) {
                case 1:
                    StatsLogger.logTemplateEvent("组合型模板编辑页_上传返回", "1.2");
                    break;
                case 2:
                    StatsLogger.logTemplateEvent("组合型模板编辑页_处理返回", "1.2");
                    break;
                case 3:
                    StatsLogger.logTemplateEvent("组合型模板编辑页_下载返回", "1.2");
                    break;
            }
        }
    }

    /**
     * Back never closes the screen directly; it always opens the same dialog as the image view.
     */
    @Override
    public void onBackPressed() {
        onClick(binding.imageView);
    }

    /**
     * Static helper that sets the deletePhotos pref to 1, opens EditLocalActivity with the
     * project, and finishes this screen so going back from the editor does not return here.
     */
    public static void openLocalEditor(ZendaRaUploadActivity activity) {
        PrefsManager.getInstance().getSpUtil().putInt("deletePhotos", 1);
        Intent intent = new Intent(activity, EditLocalActivity.class);

        // The reward is granted only when this status is 1, the template's pro is 1 and the user
        // has no VIP; otherwise the existing hasGetReward value is passed on unchanged.
        boolean limit = EvviToManager.getInstance().getStatus() == 1;
        if (limit && SelectedTemplate.instance.mixItem.pro == 1) {
            if (!BillingManager.hasVipAccess()) {
                activity.hasGetReward = true;
            }
        }

        intent.putExtra("project", activity.project);
        intent.putExtra("isMix", true);
        intent.putExtra("hasGetReward", activity.hasGetReward);
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * The three event handlers run on the main thread and only log, after checking whether the
     * screen is closing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(DoneEvent event) {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        Log.d("ServerUploadActivity", "onMessage: 是否成功done");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(FailedEvent event) {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        Log.d("ServerUploadActivity", "onMessage: 是否成功failed");
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // onCreate reads this key to skip setup when a purchase flow had been entered.
        outState.putBoolean(purchaseKeyName, hasEnteredPurchase);
    }

    @Override
    public void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Runs after onCreate, so the early return in onCreate reads the bundle directly instead
        // of this field.
        hasEnteredPurchase = savedInstanceState.getBoolean(purchaseKeyName, false);
    }

    @Override
    public void onDestroy() {
        // The ad, the timer and the EventBus registration each get released, so nothing keeps
        // posting to or referencing a destroyed activity.
        if (pendingTask != null) {
            pendingTask.destroy();
            pendingTask = null;
        }
        if (progressTimer != null) {
            // Without the cancel, the timer thread would keep posting loading-text updates every
            // two seconds.
            progressTimer.cancel();
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(ProgressEvent event) {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        Log.d("ServerUploadActivity", "onMessage: 进度" + event.progress);
    }
}
