/*
 * Runs the two-picture cartoon template job behind a progress page and ends by opening
 * EditLocalActivity with the resulting Project. The job moves through serverTask.taskState, and
 * resumeTaskByState maps state 1 to upload, 2 to commit, 3 to download and 8 to result
 * preparation. For each step, the first callback class stores a URL or path in serverTask and then
 * starts the same step for the second picture. Both results get the group's Koloro filter through
 * two chained callbacks before the mix. Network failures go through onTaskError, which posts a
 * failure or cancel runnable to the main thread, and a 2-second Timer refreshes the loading texts
 * while the work runs off the main thread.
 */
package com.calvinia.cartoon.feature.zendara.doubletemplate;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garviria.picsfeature.bean.Project;
import com.calvinia.cartoon.R;
import com.calvinia.cartoon.bean.DoubleMixItem;
import com.calvinia.cartoon.databinding.ActivityEditServerUploadBinding;
import com.calvinia.cartoon.feature.base.BaseActivity;
import com.calvinia.cartoon.feature.editlocal.EditLocalActivity;
import com.calvinia.cartoon.server.ServerManager;
import com.calvinia.cartoon.server.ServerTask;
import com.calvinia.cartoon.util.ResultContract;

import com.google.android.gms.ads.nativead.NativeAd;
import image.distill.BitmapScaler;
import core.image.filter.CartoonGroupRepository;
import core.kit.assets.event.DoneEvent;
import core.kit.assets.event.FailedEvent;
import core.kit.assets.event.ProgressEvent;
import core.kit.assets.pack.AssetPackHelper;
import base.net.NetworkUtil;
import app.ads.nativead.NativeAdLoader;
import core.main.app.dialog.TipsDialog;
import app.album.facerecognition.FaceCropInfo;
import app.zendara.doubletemplate.callbacks.FilterResultCallback;
import app.zendara.doubletemplate.callbacks.NativeAdLoadListener;
import app.zendara.doubletemplate.callbacks.ResultPathCallback;
import app.zendara.doubletemplate.callbacks.ResumeUploadListener;
import app.zendara.doubletemplate.callbacks.SaveResourcePathsTask;
import app.zendara.doubletemplate.callbacks.UploadCancelListener;
import app.zendara.doubletemplate.callbacks.UploadCancelRunnable;
import app.zendara.doubletemplate.callbacks.UploadCancelTask;
import app.zendara.doubletemplate.callbacks.UploadFailTask;
import app.zendara.doubletemplate.callbacks.UploadFinishTask;
import app.zendara.doubletemplate.callbacks.UploadImageDistiller;
import app.zendara.doubletemplate.callbacks.UploadProgressTimerTask;
import app.zendara.doubletemplate.callbacks.UploadResultCallback;
import app.zendara.doubletemplate.callbacks.UploadResultPreparer;
import app.zendara.doubletemplate.callbacks.UploadTextRefreshTask;
import app.zendara.doubletemplate.callbacks.UploadZipCallback;
import app.zendara.doubletemplate.callbacks.ZendaRaHelper;
import app.manager.BillingManager;
import app.manager.SelectedTemplate;
import app.manager.StatsLogger;
import app.filter.FileOps;
import app.util.AppContextHolder;
import app.edit.util.ImageUtils;
import app.util.DownloadManager;
import app.util.ThreadUtil;
import app.prefs.PrefsManager;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import lightcone.com.pack.bean.CartoonCallback;
import lightcone.com.pack.bean.CartoonGroup;
import lightcone.com.pack.bean.FilterCallback;
import lightcone.com.pack.bean.koloro.KoloroParam;

public class DoubleUploadActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Log tag used by the EventBus handlers below.
     */
    private static final String TAG = "DoubleUploadActivity";

    public static final int STATE_NONE = 0;

    public ActivityEditServerUploadBinding binding;
    public ActivityResultLauncher<Intent> resultLauncher;
    /**
     * Holds the job's state code, processing type (tt) and the URLs and paths gathered step by
     * step; it is created in onCreate with state 1.
     */
    public ServerTask serverTask;
    public String taskTag, taskToken;
    /**
     * Phase flags: startServerTask sets isProcessing and clears the other two, and
     * resumeTaskByState state 1 clears all three.
     */
    public boolean isProcessing = false, isUploadDone = false, isDownloading = false;

    /**
     * Drives UploadTimerTask every 2000 ms; startProgressTimer cancels any earlier instance before
     * replacing it.
     */
    public Timer progressTimer;
    /**
     * The loaded native ad; onDestroy destroys it and clears the reference.
     */
    public NativeAd cancelable;
    public boolean isExitDialogShown = false;
    public boolean isTaskCancelled = false, isTaskPaused = false, isTaskRetried = false;
    /**
     * Captured when the activity object is constructed, so it measures time spent on this page.
     */
    public final long startTime = System.currentTimeMillis();
    public FaceCropInfo faceModelFirst = null;
    public FaceCropInfo faceModelSecond = null;
    public DoubleMixItem mixItem;
    public CartoonGroup cartoonGroup;
    public Timer loadingTimer;
    public boolean hasEnterPurchase = false; // 是否进入过购买页标识位

    /**
     * Read from the purchase result's "hasGetReward" extra, forced true in one openEditLocal case,
     * and forwarded to EditLocalActivity.
     */
    public boolean hasReward;
    /**
     * Passed to EditLocalActivity as the "project" extra.
     */
    public Project project;
    // 上传用的两张图（SaveResourcePathsTask 写入）
    public String resourcePath;
    public String resourcePath2;
    // 退出确认框打开期间到达的失败，关掉确认框后再处理（ResumeUploadListener）
    public boolean pendingFailDialog = false;
    public boolean pendingFailure = false;
    public boolean pendingCancelDialog = false;
    /**
     * Buckets the seconds since startTime into a stats event chosen by the current state: states
     * 2, 3 and 8 use 3-second steps up to 12 s, and state 11 uses 5-second steps up to 20 s, then
     * 20–30 s, then 30 s and over. Example: state 3 with 7.5 s elapsed falls past the 3 and 6
     * checks and logs the 6_9s processing event. A null serverTask or any other state logs
     * nothing.
     */
    public static void reportLoadingTime(DoubleUploadActivity activity, long startTime) {
        if (activity.serverTask != null) {
            float duration = (float) (System.currentTimeMillis() - startTime) / 1000.0f;
            switch (activity.serverTask.taskState) {
                case 2:
                    if (duration < 3.0f) {
                        StatsLogger.logTemplateEvent("双人模板编辑页_上传_0_3s", "2.2");
                    } else if (duration < 6.0f) {
                        StatsLogger.logTemplateEvent("双人模板编辑页_上传_3_6s", "2.2");
                    } else if (duration < 9.0f) {
                        StatsLogger.logTemplateEvent("双人模板编辑页_上传_6_9s", "2.2");
                    } else if (duration < 12.0f) {
                        StatsLogger.logTemplateEvent("双人模板编辑页_上传_9_12s", "2.2");
                    } else {
                        StatsLogger.logTemplateEvent("双人模板编辑页_上传_12s以上", "2.2");
                    }
                    break;
                case 3:
                    if (duration < 3.0f) {
                        StatsLogger.logTemplateEvent("双人模板编辑页_处理_0_3s", "2.2");
                    } else if (duration < 6.0f) {
                        StatsLogger.logTemplateEvent("双人模板编辑页_处理_3_6s", "2.2");
                    } else if (duration < 9.0f) {
                        StatsLogger.logTemplateEvent("双人模板编辑页_处理_6_9s", "2.2");
                    } else if (duration < 12.0f) {
                        StatsLogger.logTemplateEvent("双人模板编辑页_处理_9_12s", "2.2");
                    } else {
                        StatsLogger.logTemplateEvent("双人模板编辑页_处理_12s以上", "2.2");
                    }
                    break;
                case 8:
                    if (duration < 3.0f) {
                        StatsLogger.logTemplateEvent("双人模板编辑页_下载_0_3s", "2.2");
                    } else if (duration < 6.0f) {
                        StatsLogger.logTemplateEvent("双人模板编辑页_下载_3_6s", "2.2");
                    } else if (duration < 9.0f) {
                        StatsLogger.logTemplateEvent("双人模板编辑页_下载_6_9s", "2.2");
                    } else if (duration < 12.0f) {
                        StatsLogger.logTemplateEvent("双人模板编辑页_下载_9_12s", "2.2");
                    } else {
                        StatsLogger.logTemplateEvent("双人模板编辑页_下载_12s以上", "2.2");
                    }
                    break;
                case 11:
                    if (duration < 5.0f) {
                        StatsLogger.logTemplateEvent("双人模板编辑页_loading_0_5s", "2.2");
                    } else if (duration < 10.0f) {
                        StatsLogger.logTemplateEvent("双人模板编辑页_loading_5_10s", "2.2");
                    } else if (duration < 15.0f) {
                        StatsLogger.logTemplateEvent("双人模板编辑页_loading_10_15s", "2.2");
                    } else if (duration < 20.0f) {
                        StatsLogger.logTemplateEvent("双人模板编辑页_loading_15_20s", "2.2");
                    } else if (duration < 30.0f) {
                        StatsLogger.logTemplateEvent("双人模板编辑页_loading_20_30s以上", "2.2");
                    } else {
                        StatsLogger.logTemplateEvent("双人模板编辑页_loading_30s以上", "2.2");
                    }
                    break;
            }
        }
    }

    /**
     * Posts the progress animation to the main thread with no delay; note that the constructor
     * receives duration before offset.
     */
    public final void postProgress(int progress, int offset, int duration) {
        ThreadUtil.runDelayedOnMain(new UploadProgressTimerTask(this, progress, duration, offset), 0);
    }

    /**
     * Cancelling the old timer first keeps two refresh loops from running at once when this is
     * called again.
     */
    public final void startProgressTimer() {
        if (progressTimer != null) {
            progressTimer.cancel();
        }
        // A one-element array so UploadTimerTask can increment the tick count shared with the
        // refresh runnable; it starts at 0 on each restart.
        final int[] counter = {0};
        progressTimer = new Timer();
        // The first tick fires immediately, then every 2 seconds until the timer is cancelled.
        progressTimer.schedule(new UploadTimerTask(this, counter), 0, 2000);
    }

    /**
     * True only when the selected template's cartoon group is both valid and loaded; an invalid
     * group returns false without the load check.
     */
    public final boolean isReady() {
        if (!BitmapScaler.isGroupValid(SelectedTemplate.instance.getCartoonGroup())) {
            return false;
        }
        if (BitmapScaler.isGroupLoaded(SelectedTemplate.instance.getCartoonGroup())) {
            Context context = AppContextHolder.context;
            return true;
        }
        return false;
    }

    /**
     * Marks the job as state 2 and hands picture preparation to the background executor; any
     * Throwable raised while scheduling is reported through handleFatalError instead of crashing
     * the page.
     */
    public final void startServerTask() {
        try {
            serverTask.taskState = 2;
            isProcessing = true;
            isUploadDone = isDownloading = false;
            ThreadUtil.executor.execute(new UploadImageDistiller(this));
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            handleFatalError();
        }
    }

    /**
     * Posted to the main thread with no delay, so it is safe to call from worker threads such as
     * the executor or network callbacks.
     */
    public final void handleFatalError() {
        ThreadUtil.runDelayedOnMain(new UploadFinishTask(this), 0);
    }

    /**
     * A ready group restarts from picture preparation; otherwise the job continues from whatever
     * step serverTask.taskState records.
     */
    public final void retryTask() {
        if (isReady()) {
            startServerTask();
        } else {
            resumeTaskByState();
        }
    }

    /**
     * Each case logs its step and starts only the first of the two pictures; the callback object
     * passed in chains the second. States other than 1, 2, 3 and 8 do nothing.
     */
    public final void resumeTaskByState() {
        switch (serverTask.taskState) {
            case 1:
                isProcessing = isDownloading = isUploadDone = false;
                StatsLogger.logTemplateEvent("双人模板编辑页_上传", "2.2");
                long beginTime = System.currentTimeMillis();
                // Uploads the first picture; UploadZipTask stores its URL and uploads
                // resourcePath2 next.
                uploadImage(serverTask.resourcePath, new UploadZipTask(this, beginTime));
                break;
            case 2:
                StatsLogger.logTemplateEvent("双人模板编辑页_处理", "2.2");
                long beginTime2 = System.currentTimeMillis();
                // Commits the first uploaded URL; UploadResultTask stores the result URL and
                // commits zipUrl2 next.
                commitServerTask(serverTask.zipUrl, new UploadResultTask(this, beginTime2));
                break;
            case 3:
                StatsLogger.logTemplateEvent("双人模板编辑页_下载", "2.2");

                // Both results are downloaded into the same cache subfolder.
                final String targetFolder = ImageUtils.getCacheDir() + "/picture";
                final long startTime = System.currentTimeMillis();

                downloadFile(serverTask.resultUrl, targetFolder, new DownloadResultTask(this, startTime, targetFolder));
                break;
            case 8:
                if (!isFinishing()) {
                    // Result preparation runs on the executor and is skipped when the page is
                    // already closing.
                    ThreadUtil.executor.execute(new UploadResultPreparer(this));
                }
                break;
        }
    }

    /**
     * Skipped entirely when the activity is finishing or destroyed, so the callback never fires in
     * that case; success always reports code 1, and a server error becomes task error 5.
     */
    public final void commitServerTask(final String requestUrl, final CartoonCallback<String> callback) {
        if (!isFinishing() && !isDestroyed()) {
            ServerManager.getInstance().commitTask(requestUrl, serverTask.tt, new ServerManager.CommitTaskCallback() {
                @Override
                public void commitSuccess(String url) {
                    callback.onCallback(url, 1);
                }

                @Override
                public void onError() {
                    onTaskError(5);
                }
            });
        }
    }

    /**
     * Same guard as commitServerTask; success reports the uploaded file's URL with code 1, and an
     * error becomes task error 4.
     */
    public final void uploadImage(String imagePath, final CartoonCallback<String> callback) {
        if (!isFinishing() && !isDestroyed()) {
            ServerManager.getInstance().uploadImageFile(imagePath, new ServerManager.UploadFileCallback() {
                @Override
                public void uploadSuccess(String url) {
                    callback.onCallback(url, 1);
                }

                @Override
                public void onError() {
                    onTaskError(4);
                }
            });
        }
    }

    /**
     * Progress reports are ignored; success passes the local file path with code 1, and a failure
     * code is reduced to task error 9.
     */
    public final void downloadFile(String url, String targetFolder, final CartoonCallback<String> callback) {
        if (!isFinishing() && !isDestroyed()) {
            DownloadManager.getInstance().download(url, targetFolder, null, new DownloadManager.DownloadCallback() {
                @Override
                public void onProgress(int progress) {
                }

                @Override
                public void onSuccess(String localPath) {
                    callback.onCallback(localPath, 1);
                }

                @Override
                public void onFailure(int code) {
                    onTaskError(9);
                }
            });
        }
    }

    /**
     * Parses the cartoon group's Koloro setting once; UploadResultHolder reuses the same parsed
     * param for the second picture.
     */
    public final void applyKoloroFilter(Bitmap first, Bitmap second) {
        KoloroParam param = FileOps.parseKoloroParam(cartoonGroup.koloroParam);
        FileOps.applyKoloro(param, first, new UploadResultHolder(this, param, first, second));
    }

    /**
     * Every error is logged as a loading failure first, then mapped to a main-thread runnable: 4
     * goes to UploadFailTask, 5 and 6 to UploadCancelRunnable, and 9 to UploadCancelTask. Codes 7,
     * 8 and any other code stop after the log. Nothing happens while the page is finishing or
     * destroyed.
     */
    public final void onTaskError(int errorCode) {
        if (!isFinishing() && !isDestroyed()) {
            StatsLogger.logTemplateEvent("双人模板编辑页_loading_失败", "2.2");

            switch (errorCode) {
                case 4:
                    ThreadUtil.runDelayedOnMain(new UploadFailTask(this), 0);
                    break;
                case 5:
                case 6:
                    ThreadUtil.runDelayedOnMain(new UploadCancelRunnable(this), 0);
                    break;
                case 7:
                case 8:
                default:
                    break;
                case 9:
                    ThreadUtil.runDelayedOnMain(new UploadCancelTask(this), 0);
                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The back key goes through the same exit confirmation as the close icon rather than
        // leaving at once.
        onClick(binding.imageView);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageView:
                // Confirming exits through UploadCancelListener, and dismissing resumes through
                // ResumeUploadListener; isExitDialogShown records that the dialog is open.
                TipsDialog tipsDialog = new TipsDialog(this);
                tipsDialog.setMessage(getString(R.string.edit_dialog_exit_tips));
                tipsDialog.setPositiveButton(getString(R.string.dialog_ok), new UploadCancelListener(this));
                tipsDialog.setNegativeButton(getString(R.string.dialog_cancel), new ResumeUploadListener(this));
                tipsDialog.show();
                isExitDialogShown = true;
                int taskState = serverTask.taskState;
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityEditServerUploadBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Registered before the early finish below, so onDestroy's unregister always has a
        // matching registration.
        EventBus.getDefault().register(this);
        // Without a selected home template, the page has nothing to process and closes.
        if (SelectedTemplate.instance.homeToonItem == null) {
            finish();
            return;
        }
        this.faceModelFirst = (FaceCropInfo) getIntent().getSerializableExtra("faceModel1");
        this.faceModelSecond = (FaceCropInfo) getIntent().getSerializableExtra("faceModel2");
        // Defaults to 2 pictures when the caller sends no count.
        ZendaRaHelper.getInstance().sourceCount = getIntent().getIntExtra("sourceCount", 2);
        showHintAt(binding.panelLayout, false);
        // Handles the return from the purchase or reward page. VIP users always continue to
        // editing. Other users continue only if they earned the reward or the template is not pro
        // (pro != 1). A null result counts as no reward.
        resultLauncher = registerForActivityResult(new ResultContract(), new ActivityResultCallback() {
            @Override
            public void onActivityResult(Object result) {
                Intent result2 = (Intent) result;
                if (!BillingManager.hasVipAccess()) {
                    if (result2 != null) {
                        hasReward = result2.getBooleanExtra("hasGetReward", false);
                        if (hasReward || mixItem.pro != 1) {
                            openEditLocal(DoubleUploadActivity.this);
                        } else {
                            finish();
                        }
                    } else if (mixItem.pro != 1) {
                        openEditLocal(DoubleUploadActivity.this);
                    } else {
                        finish();
                    }
                } else {
                    openEditLocal(DoubleUploadActivity.this);
                }
            }
        });
        // After a restore where the purchase page had been entered, the job is not restarted; the
        // launcher result alone decides the next screen.
        if (savedInstanceState != null && savedInstanceState.getBoolean("hasEnterPurchaseKey")) return;
        // With the asset pack missing, it is marked ready only when the network is available;
        // offline, nothing changes.
        if (!AssetPackHelper.isAssetPackReady("asset_pack_enhance_model_param")) {
            if (!NetworkUtil.isNetworkAvailable(this)) {
                Context context = AppContextHolder.context;
            } else {
                AssetPackHelper.markAssetPackReady("asset_pack_enhance_model_param");
            }
        }
        binding.imageView.setOnClickListener(this);
        DoubleMixItem doubleMixItem = SelectedTemplate.instance.doubleMixItem;
        mixItem = doubleMixItem;
        // The group found here supplies the server processing type and the Koloro filter setting
        // used later.
        cartoonGroup = CartoonGroupRepository.instance.findCartoonGroup(doubleMixItem.cartoonGroupId);
        serverTask = new ServerTask();
        serverTask.tt = cartoonGroup.cartoonType;//任务处理类型
        serverTask.taskState = 1;
        // A ready group starts preparation immediately with a 0→100 progress run; otherwise
        // resource paths are saved first and the bar only animates to 66.
        if (isReady()) {
            startServerTask();
            startProgressTimer();
            postProgress(0, 100, 900);
        } else {
            ThreadUtil.executor.execute(new SaveResourcePathsTask(this));
            startProgressTimer();
            postProgress(0, 66, 320);
        }

        // The ad area stays hidden until an ad is available.
        binding.overlayLayout.setVisibility(View.GONE);
        setUiState(false,true);

        // VIP users get no native ad.
        if (BillingManager.hasVipAccess()) {
            return;
        }
        // 加载原生广告
        NativeAdLoader.loadAd(this, new NativeAdLoadListener(this), false);
    }

    /**
     * Setting "deletePhotos" to 1 and finishing afterwards means back from the editor does not
     * return to this progress page.
     */
    public static void openEditLocal(DoubleUploadActivity doubleUploadActivity) {
        PrefsManager.getInstance().getSpUtil().putInt("deletePhotos", 1);
        Intent intent = new Intent(doubleUploadActivity, EditLocalActivity.class);
        // A non-VIP user on a pro template with only one face model is treated as rewarded, so the
        // editor receives hasGetReward true.
        if (doubleUploadActivity.faceModelSecond == null && doubleUploadActivity.mixItem.pro == 1) {
            if (!BillingManager.hasVipAccess()) {
                doubleUploadActivity.hasReward = true;
            }
        }
        intent.putExtra("project", doubleUploadActivity.project); // 传入Project参数
        intent.putExtra("hasGetReward", doubleUploadActivity.hasReward);
        doubleUploadActivity.startActivity(intent);
        doubleUploadActivity.finish();
    }

    @Override
    public void onDestroy() {
        // Releases the native ad before the activity goes away.
        if (cancelable != null) {
            cancelable.destroy();
            cancelable = null;
        }
        // Unregistering before super.onDestroy stops EventBus from delivering to a dead activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * The three asset-pack event handlers only log, and only while the activity is alive.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(ProgressEvent event) {
        if (!isFinishing() && !isDestroyed()) {
            Log.d(TAG, "onMessage: 进度" + event.progress);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(FailedEvent event) {
        if (!isFinishing() && !isDestroyed()) {
            Log.d(TAG, "onMessage: 是否成功failed");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(DoneEvent event) {
        if (!isFinishing() && !isDestroyed()) {
            Log.d(TAG, "onMessage: 是否成功done");
        }
    }

    @Override
    public void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        hasEnterPurchase = savedInstanceState.getBoolean("hasEnterPurchaseKey", false);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under "hasEnterPurchaseKey", the key onCreate checks to skip restarting the job.
        outState.putBoolean("hasEnterPurchaseKey", hasEnterPurchase);
    }

    /**
     * Both result pictures are segmented (and enhanced when possible); the group's Koloro filter
     * comes next, then the mix.
     */
    public void onBitmapsPrepared(Bitmap first, Bitmap second) {
        applyKoloroFilter(first, second);
    }

    /**
     * Out of memory while mixing: the same message and exit as a failed start.
     */
    public void onFatalError() {
        handleFatalError();
    }

    /**
     * The native ad area under the progress panel; shown once an ad has loaded.
     */
    public void setUiState(boolean adVisible, boolean animate) {
        // Only adVisible decides visibility; true shows the ad area and false removes it from
        // layout.
        binding.overlayLayout.setVisibility(adVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * Upload of the first picture (state 1); the second follows through UploadZipCallback.
     */
    public static class UploadZipTask implements CartoonCallback {
        public final DoubleUploadActivity activity;
        public final long startTime;

        public UploadZipTask(DoubleUploadActivity activity, long startTime) {
            this.activity = activity;
            this.startTime = startTime;
        }

        @Override
        public void onCallback(Object result, int code) {
            String zipUrl = (String) result;
            if (activity.isFinishing() || activity.isDestroyed()) {
                activity.finish();
            } else if (code == 1) {
                activity.serverTask.zipUrl = zipUrl;
                // zipUrl holds the first picture's URL; the second upload goes through
                // UploadZipCallback.
                activity.uploadImage(activity.serverTask.resourcePath2, new UploadZipCallback(this));
            } else {
                activity.onTaskError(4);
            }
        }
    }

    /**
     * Commit of the first uploaded picture (state 2); the second follows through
     * UploadResultCallback.
     */
    public static class UploadResultTask implements CartoonCallback {
        public final DoubleUploadActivity activity;
        public final long startTime;

        public UploadResultTask(DoubleUploadActivity activity, long startTime) {
            this.activity = activity;
            this.startTime = startTime;
        }

        @Override
        public void onCallback(Object result, int code) {
            String resultUrl = (String) result;
            if (activity.isFinishing() || activity.isDestroyed()) {
                activity.finish();
            } else if (code == 1) {
                activity.serverTask.resultUrl = resultUrl;
                // zipUrl2 must already be set before this runs, since the second commit reads it.
                activity.commitServerTask(activity.serverTask.zipUrl2, new UploadResultCallback(this));
            } else {
                activity.onTaskError(5);
            }
        }
    }

    /**
     * Download of the first result (state 3); the second follows through ResultPathCallback.
     */
    public static class DownloadResultTask implements CartoonCallback {
        public final DoubleUploadActivity activity;
        public final long startTime;
        public final String targetFolder;

        public DownloadResultTask(DoubleUploadActivity activity, long startTime, String targetFolder) {
            this.activity = activity;
            this.startTime = startTime;
            this.targetFolder = targetFolder;
        }

        @Override
        public void onCallback(Object result, int code) {
            String localPath = (String) result;
            if (activity.isFinishing() || activity.isDestroyed()) {
                activity.finish();
                return;
            }
            if (code == 1) {
                // resultPath holds the first downloaded file; the second download goes to the same
                // folder.
                activity.serverTask.resultPath = localPath;
                activity.downloadFile(activity.serverTask.resultUrl2, targetFolder, new ResultPathCallback(this));
            } else {
                activity.onTaskError(9);
            }
        }
    }

    /**
     * Koloro filter of the first picture. The second picture (sourceBitmap) is filtered next;
     * FilterResultCallback then starts the mix with both results.
     */
    public static class UploadResultHolder implements FilterCallback {
        public final DoubleUploadActivity activity;
        public final KoloroParam param;
        public final Bitmap firstBitmap;
        public final Bitmap sourceBitmap;

        public UploadResultHolder(DoubleUploadActivity activity, KoloroParam param, Bitmap firstBitmap, Bitmap sourceBitmap) {
            this.activity = activity;
            this.param = param;
            this.firstBitmap = firstBitmap;
            this.sourceBitmap = sourceBitmap;
        }

        @Override
        public void onCallback(Object resultObj, int code) {
            Bitmap result = (Bitmap) resultObj;
            if (result != firstBitmap) {
                firstBitmap.recycle();
            }
            if (result == null) {
                activity.onTaskError(6);
            } else {
                // The second picture uses the same parsed param; FilterResultCallback keeps the
                // first filtered bitmap for the mix.
                FileOps.applyKoloro(param, sourceBitmap, new FilterResultCallback(this, result));
            }
        }
    }

    /**
     * Refreshes the loading texts every 2 s (UploadTextRefreshTask on the UI thread).
     */
    public static class UploadTimerTask extends TimerTask {
        public final DoubleUploadActivity activity;
        public final int[] counter;

        public UploadTimerTask(DoubleUploadActivity activity, int[] counter) {
            this.activity = activity;
            this.counter = counter;
        }

        @Override
        public void run() {
            activity.runOnUiThread(new UploadTextRefreshTask(this, counter));
            counter[0]++;
        }
    }
}
