/*
 * Runs a two-image cartoon job against a server while showing progress, then hands the result to
 * PriviViaActivity. onCreate builds a ServerTask from the selected template's cartoon group. If
 * the group's resources are ready, it starts the server step at once; otherwise it first runs
 * ResourcePathTask. advanceTaskState dispatches on serverTask.taskState: 1 uploads two files, 2
 * commits two server jobs, 3 downloads two results and 8 prepares the result, with each pair run
 * one after the other and the second call's callback given a small holder class. Failures go to
 * handleFailure, which posts a runnable for the stage, and a 2-second Timer drives the stage
 * texts.
 */
package com.calvinia.cartoon.feature.privivia;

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
import com.garviria.picsfeature.bean.template.TemplateLayer;
import com.calvinia.cartoon.R;
import com.calvinia.cartoon.bean.AnimateItem;
import com.calvinia.cartoon.bean.DoubleMixItem;
import com.calvinia.cartoon.databinding.ActivityEditServerUploadBinding;
import com.calvinia.cartoon.feature.base.BaseActivity;
import com.calvinia.cartoon.server.ServerManager;
import com.calvinia.cartoon.server.ServerTask;
import com.calvinia.cartoon.util.ResultContract;

import com.google.android.gms.ads.nativead.NativeAd;
import app.ads.nativead.NativeAdLoader;
import app.evvito.EvviToManager;
import app.dialog.ConfirmDialog;
import app.album.facerecognition.FaceCropInfo;
import app.privivia.DoubleAnimateAdLoadListener;
import app.privivia.DoubleAnimateCommitCallback;
import app.privivia.DoubleAnimateDialogListener;
import app.privivia.DoubleAnimateUploadCallback;
import app.privivia.DoubleUploadCloseListener;
import app.privivia.DoubleUploadResultCallback;
import app.cartoon.main.feature.privivia.DownloadFailRunnable;
import app.privivia.FilterResultCallback;
import app.cartoon.main.feature.privivia.ProcessFailRunnable;
import app.privivia.ProgressStartTask;
import app.privivia.ResourcePathTask;
import app.privivia.ResultPreparingRunnable;
import app.privivia.ServerImageDistillRunnable;
import app.privivia.ToastFinishRunnable;
import app.cartoon.main.feature.privivia.UploadFailRunnable;
import app.privivia.UploadTextTicker;
import animate.template.AnimateTemplate;
import animate.template.AnimateTemplateProject;
import app.manager.BillingManager;
import app.manager.DoubleMixCache;
import app.manager.SelectedTemplate;
import app.manager.StatsLogger;
import app.cartoon.main.util.AppContext;
import app.edit.util.ImageUtils;
import app.util.DownloadManager;
import app.util.ThreadUtil;
import app.prefs.PrefsManager;
import app.common.assetpack.event.DoneEvent;
import app.common.assetpack.event.FailedEvent;
import app.common.assetpack.event.ProgressEvent;
import app.common.assetpack.manager.AssetPackManager;
import base.net.NetworkUtil;
import core.data.BitmapProcessor;
import image.distill.BitmapScaler;
import app.pack.core.FileOps;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import lightcone.com.pack.bean.CartoonCallback;
import lightcone.com.pack.bean.CartoonGroup;
import lightcone.com.pack.bean.FilterCallback;
import lightcone.com.pack.bean.koloro.KoloroParam;

import org.greenrobot.eventbus.ThreadMode;

public class DoubleAnimateUploadActivity extends BaseActivity implements View.OnClickListener {
    public ActivityEditServerUploadBinding binding;
    public AnimateTemplate animateTemplate;
    public AnimateTemplateProject templateProject;
    /**
     * Native ad held by this screen; onDestroy destroys it and clears the field.
     */
    public NativeAd pendingTask;
    /**
     * Cancelled in onDestroy together with progressTimer.
     */
    public Timer loadingTimer;
    public ActivityResultLauncher<Intent> resultLauncher;

    public List<TemplateLayer> templateLayers;

    public CartoonGroup cartoonGroup;

    public AnimateItem animateItem;

    public DoubleMixItem doubleMixItem;

    public Project previewProject;

    public Project project;

    /**
     * Holds the stage in taskState, the cartoon type in tt, and the URLs and paths each stage
     * writes for the next one, such as zipUrl, resultUrl and resultPath.
     */
    public ServerTask serverTask;

    /**
     * Only one instance runs at a time, because startProgressTimer cancels the previous one before
     * replacing it.
     */
    public Timer progressTimer;
    /** Paths of the two faces prepared for upload. */
    public String resourcePath1;
    public String resourcePath2;
    public String zipPath;
    public String zipName;
    /**
     * These three flags are reset together by the upload stage of advanceTaskState and by
     * startServerTask, which sets only isRunning.
     */
    public boolean isRunning = false;
    public boolean isDownloading = false;
    public boolean isUploading = false;
    /**
     * Set when the cancel confirmation dialog is opened from onClick.
     */
    public boolean exitDialogShown = false;
    /** The cancel dialog is open; failures meanwhile are kept in the pending flags. */
    public boolean dialogShowing = false;
    public boolean pendingFinish = false;
    public boolean pendingCancel = false;
    public boolean pendingError = false;
    /** A step is running that must not be interrupted; an exit asked meanwhile is kept in pendingExit. */
    public boolean isBusy = false;
    public boolean pendingExit = false;
    public boolean isCanceled = false;
    public boolean isPaused = false;
    public boolean isFinished = false;
    public boolean hasEnterPurchase = false;
    /**
     * Wall-clock time at which the screen object was created.
     */
    public final long startTime = System.currentTimeMillis();
    public FaceCropInfo faceModel1 = null;
    public FaceCropInfo faceModel2 = null;
    /**
     * Read from the purchase screen's result and forwarded to PriviViaActivity; openPriviVia can
     * also force it to true.
     */
    public boolean hasGetReward;
    public static final int DefaultErrorCode = 0;

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_view:
                // The close image and the back key both land here. A new confirmation dialog is
                // built on every tap, with Cancel wired to DoubleUploadCloseListener and Continue
                // to DoubleAnimateDialogListener.
                ConfirmDialog dialog = new ConfirmDialog(this);
                dialog.setMessage(getString(R.string.cancel_upload_progress));
                dialog.setLeftButton(getString(R.string.Cancel), new DoubleUploadCloseListener(this));
                dialog.setRightButton(getString(R.string.Continue), new DoubleAnimateDialogListener(this));
                dialog.show();
                exitDialogShown = true;
                int taskState = serverTask.taskState;
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityEditServerUploadBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Registered before the early finish below, so onDestroy's unregister has a matching
        // registration even when the screen closes at once.
        EventBus.getDefault().register(this);
        // Without a selected home item there is nothing to process, so the screen closes straight
        // away.
        if (SelectedTemplate.instance.homeToonItem == null) {
            finish();
            return;
        }
        faceModel1 = (FaceCropInfo) getIntent().getSerializableExtra("faceModel1");
        faceModel2 = (FaceCropInfo) getIntent().getSerializableExtra("faceModel2");
        // Defaults to 2 sources when the caller sends no count.
        app.zendara.doubletemplate.callbacks.ZendaRaHelper.getInstance().sourceCount = getIntent().getIntExtra("sourceCount", 2);
        showHintAt(binding.panelLayout, false);
        // Registration has to happen during creation, before the activity starts, which is why it
        // sits above the restore return. VIP users always go on. Otherwise, with data, the user
        // goes on if a reward was earned or the item is not pro (pro != 1); without data, only
        // non-pro items go on. For example, a non-VIP user returning with hasGetReward false on a
        // pro item closes the screen.
        resultLauncher = registerForActivityResult(new ResultContract(), new ActivityResultCallback<Intent>() {
            @Override
            public void onActivityResult(Intent data) {
                if (BillingManager.hasVipAccess()) {
                    openPriviVia();
                } else if (data != null) {
                    hasGetReward = data.getBooleanExtra("hasGetReward", false);
                    if (hasGetReward || doubleMixItem.pro != 1) {
                        openPriviVia();
                    } else finish();
                } else if (doubleMixItem.pro != 1) openPriviVia();
                else finish();
            }
        });
        //恢复状态
        if (savedInstanceState != null && savedInstanceState.getBoolean("hasEnterPurchaseKey")) {
            // onRestoreInstanceState runs only after onCreate, so the flag is read straight from
            // the bundle. When it is true, the asset request, UI setup and task start below are
            // all skipped.
            return;
        }
        //下载增强模型资源包
        if (!AssetPackManager.isInstalled("asset_pack_enhance_model_param")) {
            // The pack is requested only when the network is available; offline, nothing is
            // requested here.
            if (!NetworkUtil.isNetworkAvailable(this)) {
                Context context = AppContext.context;
            } else {
                AssetPackManager.request("asset_pack_enhance_model_param");
            }
        }
        //初始化UI
        binding.imageView.setOnClickListener(this);
        // These lookups chain: the selected item gives the mix id, the mix item gives the cartoon
        // group id, and the group supplies the cartoon type and later the colour filter
        // parameters.
        animateItem = SelectedTemplate.instance.animateItem;
        doubleMixItem = DoubleMixCache.instance.getById(animateItem.doubleMixId);
        cartoonGroup = BitmapProcessor.cartoonGroupLoader.load(doubleMixItem.cartoonGroupId);
        //判断保存的资源文件是否完善，决定是否需要流程性处理资源文件
        serverTask = new ServerTask();
        // tt is sent to the server with each commit. taskState 1 is the upload stage in
        // advanceTaskState.
        serverTask.tt = cartoonGroup.cartoonType;
        serverTask.taskState = 1;
        // A ready group goes straight to the server step, with progress running to 100. Otherwise
        // resources are built on the background executor first, and progress stops at 66.
        if (isGroupReady()) {
            //资源文件准备就绪
            startServerTask();
            startProgressTimer();
            postProgress(0, 100, 900);
        } else {
            //生成资源文件
            ResourcePathTask task = new ResourcePathTask(this);
            ThreadUtil.executor.execute(task);
            startProgressTimer();
            postProgress(0, 66, 320);
        }
        binding.overlayLayout.setVisibility(View.GONE);
        updateBannerAd(false, true);

        // 加载原生广告
        if (!BillingManager.hasVipAccess()) {
            // Native ads are loaded only for users without VIP access.
            NativeAdLoader.loadAd(this, new DoubleAnimateAdLoadListener(this), false);
        }
    }

    @Override
    public void onBackPressed() {
        // Back does not close the screen directly; it opens the same confirmation dialog as the
        // close image.
        onClick(binding.imageView);
    }

    @Override
    public void onDestroy() {
        // The native ad and both Timer threads are released here, since a Timer that is not
        // cancelled keeps running its tasks against this activity.
        if (pendingTask != null) {
            pendingTask.destroy();
            pendingTask = null;
        }
        if (progressTimer != null) {
            progressTimer.cancel();
        }
        if (loadingTimer != null) {
            loadingTimer.cancel();
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets onCreate skip restarting the task when the activity is recreated after the purchase
        // flow was entered.
        outState.putBoolean("hasEnterPurchaseKey", hasEnterPurchase);
    }

    @Override
    public void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Defaults to false when the key is missing.
        hasEnterPurchase = savedInstanceState.getBoolean("hasEnterPurchaseKey", false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(ProgressEvent event) {
        // Asset pack events arrive on the main thread; they are ignored once the screen is closing
        // and are otherwise only logged.
        if (isFinishing() || isDestroyed()) return;
        Log.d("DoubleUploadActivity", "onMessage: 进度" + event.progress);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(DoneEvent event) {
        if (isFinishing() || isDestroyed()) return;
        Log.d("DoubleUploadActivity", "onMessage: 是否成功done");

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(FailedEvent event) {
        if (isFinishing() || isDestroyed()) return;
        Log.d("DoubleUploadActivity", "onMessage: 是否成功failed");
    }

    /**
     * Same as proceed, under the name the retry listeners call.
     */
    public final void resumeTask() {
        proceed();
    }

    /**
     * With the group ready, the job restarts from the server step, which resets taskState to 2;
     * otherwise the stage recorded in taskState is run again.
     */
    public final void proceed() {
        if (isGroupReady()) {
            startServerTask();
        } else {
            advanceTaskState();
        }
    }

    public final void advanceTaskState() {
        int taskState = serverTask.taskState;
        if (taskState == 1) {
            //1.start upload bitmaps
            isRunning = false;
            isDownloading = false;
            isUploading = false;
            StatsLogger.logTemplateEvent("双人模板编辑页_上传", "2.2");
            // Despite the name, this holds the start timestamp in milliseconds, passed to the
            // second upload's callback through UploadHolder.
            long animDuration = System.currentTimeMillis();
            // The two uploads run in sequence: the first file's URL is stored in zipUrl before the
            // second upload starts, and DoubleAnimateUploadCallback handles the second result.
            uploadFile(serverTask.resourcePath, new CartoonCallback() {
                @Override
                public void onCallback(Object uploadResult, int uploadCode) {
                    final String uploadResult1 = uploadResult != null ? (String) uploadResult : null;
                    // If the screen is already closing, the callback only calls finish, so no
                    // further step is started.
                    if (isFinishing() || isDestroyed()) finish();
                    else if (uploadCode == 1) {
                        serverTask.zipUrl = uploadResult1;
                        uploadFile(serverTask.resourcePath2, new DoubleAnimateUploadCallback(new UploadHolder(DoubleAnimateUploadActivity.this, animDuration)));
                    } else {
                        // uploadFile reports its own errors through handleFailure(4), so this
                        // branch only covers a code other than 1 passed to the callback.
                        handleFailure(4);
                    }
                }
            });
        } else if (taskState == 2) {
            //2.start running with zip url
            StatsLogger.logTemplateEvent("双人模板编辑页_处理", "2.2");
            long animDuration = System.currentTimeMillis();
            // Commits the two archives one after the other with the group's cartoon type. The
            // first result URL goes to resultUrl, and the second result goes through
            // DoubleAnimateCommitCallback.
            commitServerTask(serverTask.zipUrl, new CartoonCallback() {
                @Override
                public void onCallback(Object runResult, int runToken) {
                    final String runUrl = runResult != null ? (String) runResult : null;
                    if (isFinishing() || isDestroyed()) finish();
                    else if (runToken == 1) {
                        serverTask.resultUrl = runUrl;
                        commitServerTask(serverTask.zipUrl2, new DoubleAnimateCommitCallback(new CommitHolder(DoubleAnimateUploadActivity.this, animDuration)));
                    } else {
                        handleFailure(5);
                    }
                }
            });
        } else if (taskState == 3) {
            // 3.start download with result url
            StatsLogger.logTemplateEvent("双人模板编辑页_下载", "2.2");
            // Both results are saved to the same picture folder inside the image cache directory.
            final String targetDir = ImageUtils.getCacheDir() + "/picture";
            long animDuration = System.currentTimeMillis();
            downloadFile(serverTask.resultUrl, targetDir, new CartoonCallback() {
                @Override
                public void onCallback(Object downloadResult, int downloadCode) {
                    final String downloadFile = downloadResult != null ? (String) downloadResult : null;
                    if (isFinishing() || isDestroyed()) finish();
                    else if (downloadCode == 1) {
                        // The first downloaded path is kept in resultPath before the second
                        // download starts; the second result goes through
                        // DoubleUploadResultCallback.
                        serverTask.resultPath = downloadFile;
                        downloadFile(serverTask.resultUrl2, targetDir, new DoubleUploadResultCallback(new UploadWrapper(DoubleAnimateUploadActivity.this, animDuration)));
                    } else {
                        handleFailure(9);
                    }
                }
            });
        } else if (taskState == 8) {
            //4.data pack
            if (!isFinishing()) {
                // Result preparation runs on the background executor; a taskState other than 1, 2,
                // 3 or 8 does nothing in this method.
                ResultPreparingRunnable task = new ResultPreparingRunnable(this);
                ThreadUtil.executor.execute(task);
            }
        }
    }

    public final void postProgress(int start, int max, int between) {
        // The arguments are reordered here: ProgressStartTask takes start, between and max, while
        // this method takes start, max and between.
        ProgressStartTask task = new ProgressStartTask(this, start, between, max);
        ThreadUtil.runDelayedOnMain(task, 0L);
    }

    public final void startProgressTimer() {
        if (progressTimer != null) {
            progressTimer.cancel();
        }
        // A one-element array lets the timer task raise a count that it shares with the ticker.
        final int[] progressUnits = new int[]{0};
        progressTimer = new Timer();
        // The first tick runs at once and then one every 2000 ms, so by 6 seconds four ticks have
        // run, at 0, 2000, 4000 and 6000 ms.
        progressTimer.schedule(new DoubleAnimateTimerTask(this, progressUnits), 0, 2000);
    }

    public final boolean isGroupReady() {
        // True only when the group's resources are both loaded and ready; if either check fails,
        // resources must be built first.
        if (!BitmapScaler.isLoaded(cartoonGroup)) return false;
        if (BitmapScaler.isReady(cartoonGroup)) {
            Context context = AppContext.context;
            return true;
        }
        return false;
    }

    ///////////////////////////////////////////////////////////////////////////
    // Run Server Task
    ///////////////////////////////////////////////////////////////////////////

    public final void handleFailure(int errorCode) {
        // Failures that arrive after the screen starts closing are dropped without logging.
        if (isFinishing() || isDestroyed()) return;

        StatsLogger.logTemplateEvent("双人模板编辑页_loading_失败", "2.2");
        // Codes map to stages: 4 is upload, 5 and 6 are processing (6 comes from the colour
        // filter), and 9 is download; any other code is only logged.
        if (errorCode == 4) {
            //上传失败
            ThreadUtil.runDelayedOnMain(new UploadFailRunnable(this), 0L);
        } else if (errorCode == 5 || errorCode == 6) {
            //处理失败
            ThreadUtil.runDelayedOnMain(new ProcessFailRunnable(this), 0L);
        } else if (errorCode == 9) {
            //下载失败
            ThreadUtil.runDelayedOnMain(new DownloadFailRunnable(this), 0L);
        }
    }

    public final void startServerTask() {
        try {
            // Sets the commit stage and the running flag before the image step is handed to the
            // executor.
            serverTask.taskState = 2;
            isRunning = true;
            isDownloading = false;
            isUploading = false;
            ServerImageDistillRunnable task = new ServerImageDistillRunnable(this);
            ThreadUtil.executor.execute(task);
        } catch (Throwable e) {
            e.printStackTrace();
            showErrorAndFinish();
        }
    }

    public final void showErrorAndFinish() {
        ToastFinishRunnable toastFinishRunnable = new ToastFinishRunnable(this);
        ThreadUtil.runDelayedOnMain(toastFinishRunnable, 0L);
    }

    public final void commitServerTask(String url, CartoonCallback<String> callBack) {
        // When the screen is closing, nothing is sent and the callback is never called, which ends
        // the chain of stages.
        if (isFinishing() || isDestroyed()) return;

        ServerManager.getInstance().commitTask(url, serverTask.tt, new ServerManager.CommitTaskCallback() {
            @Override
            public void commitSuccess(String resultUrl) {
                // Success always reports code 1; errors skip the callback and go straight to
                // handleFailure(5).
                callBack.onCallback(resultUrl, 1);
            }

            @Override
            public void onError() {
                handleFailure(5);
            }
        });
    }

    // download the "url" file into the "targetDir" directory
    public final void downloadFile(String url, String targetDir, CartoonCallback<String> callBack) {
        if (isFinishing() || isDestroyed()) return;
        // Null is passed as the third argument and progress updates are ignored; the failure code
        // is discarded and always reported as 9.
        DownloadManager.getInstance().download(url, targetDir, null, new DownloadManager.DownloadCallback() {
            @Override
            public void onSuccess(String path) {
                callBack.onCallback(path, 1);
            }

            @Override
            public void onFailure(int code) {
                handleFailure(9);
            }

            @Override
            public void onProgress(int progress) {
            }
        });
    }

    // upload the file at "target", the callback receives its url
    public final void uploadFile(String target, CartoonCallback<String> callBack) {
        if (isFinishing() || isDestroyed()) return;
        // Success hands the uploaded file's URL to the callback with code 1; errors go straight to
        // handleFailure(4).
        ServerManager.getInstance().uploadImageFile(target, new ServerManager.UploadFileCallback() {
            @Override
            public void onError() {
                handleFailure(4);
            }

            @Override
            public void uploadSuccess(String url) {
                callBack.onCallback(url, 1);
            }
        });
    }

    public final void applyKoloroFilter(final Bitmap sourceBitmap, final Bitmap targetBitmap) {
        // Both bitmaps use the same filter parameters from the cartoon group, and the second is
        // filtered only after the first succeeds.
        KoloroParam param = FileOps.createKoloroParam(cartoonGroup.koloroParam);
        FileOps.applyKoloro(param, sourceBitmap, new FilterCallback() {
            @Override
            public void onProgress(float progress) {
            }

            @Override
            public void onCallback(Object filterResult, int filterCode) {
                Bitmap bitmap = filterResult != null ? (Bitmap) filterResult : null;
                // The source is recycled unless the filter returned that same object, since in
                // that case it is the result and still in use; a null result also recycles it.
                if (sourceBitmap != bitmap) sourceBitmap.recycle();
                if (bitmap == null) {
                    // A null first result reports code 6, and the second bitmap is left
                    // unfiltered.
                    handleFailure(6);
                } else {
                    // FilterResultCallback receives the target through FilterWrapper together with
                    // the first filtered bitmap.
                    FileOps.applyKoloro(param, targetBitmap, new FilterResultCallback(new FilterWrapper(DoubleAnimateUploadActivity.this, targetBitmap), bitmap));
                }
            }
        });
    }

    public static void reportWaitTime(DoubleAnimateUploadActivity activity, long startTime) {
        if (activity.serverTask == null) return;
        // Elapsed seconds since startTime as a float; a start 7.4 s ago gives 7.4.
        float serverTime = (System.currentTimeMillis() - startTime) / 1000f;
        String eventId = "";
        // The bucket depends on the stage reached. State 2 logs under the upload event name from
        // advanceTaskState, 3 under the processing name, 8 under the download name, and 11 under a
        // loading name with 5-second buckets. With state 3 and 7.4 s, the suffix is 6_9s; any
        // other state logs nothing.
        switch (activity.serverTask.taskState) {
            case 2:
                if (serverTime < 3) eventId = "0_3s";
                else if (serverTime < 6) eventId = "3_6s";
                else if (serverTime < 9) eventId = "6_9s";
                else if (serverTime < 12) eventId = "9_12s";
                else eventId = "12s以上";
                StatsLogger.logTemplateEvent("双人模板编辑页_上传_" + eventId, "2.2");
                break;
            case 3:
                if (serverTime < 3) eventId = "0_3s";
                else if (serverTime < 6) eventId = "3_6s";
                else if (serverTime < 9) eventId = "6_9s";
                else if (serverTime < 12) eventId = "9_12s";
                else eventId = "12s以上";
                StatsLogger.logTemplateEvent("双人模板编辑页_处理_" + eventId, "2.2");
                break;
            case 8:
                if (serverTime < 3) eventId = "0_3s";
                else if (serverTime < 6) eventId = "3_6s";
                else if (serverTime < 9) eventId = "6_9s";
                else if (serverTime < 12) eventId = "9_12s";
                else eventId = "12s以上";
                StatsLogger.logTemplateEvent("双人模板编辑页_下载_" + eventId, "2.2");
                break;
            case 11:
                // 17 s gives 15_20s, and anything from 30 s on falls into the last bucket.
                if (serverTime < 5) eventId = "0_5s";
                else if (serverTime < 10) eventId = "5_10s";
                else if (serverTime < 15) eventId = "10_15s";
                else if (serverTime < 20) eventId = "15_20s";
                else if (serverTime < 30) eventId = "20_30s以上";
                else eventId = "30s以上";
                StatsLogger.logTemplateEvent("双人模板编辑页_loading_" + eventId, "2.2");
                break;
        }
    }

    public final void openPriviVia() {
        // A flag is stored in preferences before leaving this screen.
        PrefsManager.getInstance().getSpUtil().putInt("deletePhotos", 1);
        Intent intent = new Intent(this, PriviViaActivity.class);
        // In EvviTo mode 1, a non-VIP user on a pro item is passed on as rewarded.
        if (EvviToManager.getInstance().getMode() == 1 && animateItem.pro == 1 && !BillingManager.hasVipAccess()) {
            hasGetReward = true;
        }
        intent.putExtra("project", project);
        intent.putExtra("hasGetReward", hasGetReward);
        startActivity(intent);
        // Finishing here means going back from the result screen does not return to the progress
        // screen.
        finish();
    }

    /**
     * The screen and the start time of the first upload, for the second upload's callback.
     */
    public static class UploadHolder {
        public final DoubleAnimateUploadActivity activity;
        /**
         * Millisecond timestamp taken in advanceTaskState just before the first upload.
         */
        public final long startTime;

        public UploadHolder(DoubleAnimateUploadActivity activity, long startTime) {
            this.activity = activity;
            this.startTime = startTime;
        }
    }

    /**
     * The screen and the start time of the first commit, for the second commit's callback.
     */
    public static class CommitHolder {
        public final DoubleAnimateUploadActivity activity;
        /**
         * Millisecond timestamp taken in advanceTaskState just before the first commit.
         */
        public final long startTime;

        public CommitHolder(DoubleAnimateUploadActivity activity, long startTime) {
            this.activity = activity;
            this.startTime = startTime;
        }
    }

    /**
     * The screen and the start time of the first download, for the second download's callback.
     */
    public static class UploadWrapper {
        public final DoubleAnimateUploadActivity activity;
        /**
         * Holds the timestamp taken just before the first download, not a duration.
         */
        public final long waitTime;

        public UploadWrapper(DoubleAnimateUploadActivity activity, long waitTime) {
            this.activity = activity;
            this.waitTime = waitTime;
        }
    }

    /**
     * The screen and the bitmap given to the second colour filter.
     */
    public static class FilterWrapper {
        public final DoubleAnimateUploadActivity activity;
        /**
         * The second bitmap passed to the colour filter.
         */
        public final Bitmap inputBitmap;

        public FilterWrapper(DoubleAnimateUploadActivity activity, Bitmap inputBitmap) {
            this.activity = activity;
            this.inputBitmap = inputBitmap;
        }
    }

    /**
     * Every tick shows the stage texts for the tick count, then counts up.
     */
    public static class DoubleAnimateTimerTask extends TimerTask {
        public final DoubleAnimateUploadActivity outer;
        public final int[] ticks;

        public DoubleAnimateTimerTask(DoubleAnimateUploadActivity outer, int[] ticks) {
            this.outer = outer;
            this.ticks = ticks;
        }

        @Override
        public void run() {
            // The shared array is passed, not copied, so the ticker reads the live count; the
            // count is raised after the post.
            outer.runOnUiThread(new UploadTextTicker(this, ticks));
            ticks[0]++;
        }
    }
}
