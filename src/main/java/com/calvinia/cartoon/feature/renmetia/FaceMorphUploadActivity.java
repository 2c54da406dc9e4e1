/*
 * Runs a two-photo face morph job on one screen. It builds a task from the original and result
 * image paths given in the intent. checkTaskState then runs the step that matches task.taskState:
 * preparation, photo upload, server commit or result download. Each step reports back through a
 * callback object built around this activity, and errors from any step go through
 * handleUploadError. A poll timer ticks every two seconds and a progress task moves the bar; both
 * restart when an upload succeeds and are cancelled in onDestroy. The back key and the back icon
 * both open an exit confirmation dialog.
 */
package com.calvinia.cartoon.feature.renmetia;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garviria.picsfeature.bean.Project;
import com.calvinia.cartoon.App;
import com.calvinia.cartoon.R;
import com.calvinia.cartoon.databinding.ActivityFaceMorphUploadBinding;
import com.calvinia.cartoon.feature.evvito.EvviToMainActivity;
import com.calvinia.cartoon.feature.evvito.bean.ABServerTask;
import com.calvinia.cartoon.feature.evvito.bean.EvviToPhoto;
import com.calvinia.cartoon.feature.base.BaseActivity;

import com.google.android.gms.ads.nativead.NativeAd;
import app.ads.nativead.NativeAdLoader;
import app.dialog.AlertDialog;
import app.evvito.callback.ABServerManager;
import app.renmetia.CommitCallback;
import app.renmetia.FaceMorphPrepareTask;
import app.renmetia.FaceMorphUploadCallback;
import app.renmetia.MorphExitDialogTask;
import app.renmetia.MorphExitTask;
import app.renmetia.MorphUploadCallback;
import app.renmetia.MorphUploadCallback2;
import app.renmetia.MorphUploadConfirmListener;
import app.renmetia.MorphUploadTask;
import app.renmetia.MorphUrlCallback;
import app.renmetia.NativeAdLoadListener2;
import app.renmetia.TimerStartTask;
import app.renmetia.TimerTextRunnable;
import app.renmetia.UploadDismissListener2;
import app.renmetia.UploadResultCallback;
import app.renmetia.UploadTimeoutRunnable;
import app.manager.BillingManager;
import app.manager.StatsLogger;
import app.util.AppContextHolder;
import app.util.DownloadManager;
import app.util.ThreadUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class FaceMorphUploadActivity extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;

    /**
     * The job being run: its taskState selects what checkTaskState does, and its two photos are
     * built in onCreate.
     */
    public ABServerTask task;
    /**
     * This flag and the next two are all cleared each time the upload step (state 1) starts.
     */
    public boolean realUploaded = false;
    public boolean modelUploaded = false;
    public boolean resultReady = false;

    /**
     * Set to true as soon as onClickIvBack shows the exit dialog.
     */
    public boolean cancelled = false;
    public boolean uploadStarted = false;
    public boolean processStarted = false;
    public boolean downloadStarted = false;

    /**
     * Only one poll timer exists at a time, because startPolling cancels the old one before
     * creating a new one.
     */
    public Timer pollTimer;
    public Timer spareTimer;
    /** 进度条计时器（TimerStartTask） */
    public Timer progressTimer;
    /** 退出对话框打开时到来的错误：4 上传、5 服务器、9 下载；关掉对话框后再提示 */
    public boolean pendingTimeout;
    public boolean pendingFailure;
    public boolean pendingError;
    /**
     * Wall-clock milliseconds, taken at the end of onCreate after setup and ad loading have been
     * started.
     */
    public long startTime;
    public String originalPath;
    public String resultPath;
    /**
     * Directory the result download is written into, ending in a separator; filled in onCreate.
     */
    public String cacheDir = "";

    /**
     * Saved and restored under the key "hasEnterPurchaseKey" when the activity is recreated.
     */
    public boolean purchaseKeyEntered = false;

    public List<String> pendingPaths = new ArrayList<>();


    /**
     * Native ad owned by this screen; onDestroy destroys it and drops the reference.
     */
    public NativeAd taskLoader;
    public ActivityFaceMorphUploadBinding binding;
    public Project faceMorphProject;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityFaceMorphUploadBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        ButterKnife.bind(this);

        showHintAt(binding.panelLayout, false);

        // When the activity is recreated with hasEnterPurchaseKey set, setup stops here and starts
        // no task, timers, progress or ad load. The bundle is read directly because
        // onRestoreInstanceState runs only after onCreate.
        if (savedInstanceState != null) {
            if (savedInstanceState.getBoolean("hasEnterPurchaseKey")) {
                return;
            }
        }

        originalPath = getIntent().getStringExtra("originalPath");
        resultPath = getIntent().getStringExtra("resultPath");

        task = new ABServerTask();
        // Fixed starting values for the job: face and style at 100, age at 50.
        task.face = 100;
        task.style = 100;
        task.age = 50;
        task.realPhoto = new EvviToPhoto();
        task.modelPhoto = new EvviToPhoto();
        // The original image becomes the real photo and the result image becomes the model photo.
        // uploadPhoto later tells them apart by faceType.
        task.realPhoto.setUserPhoto(originalPath, 0);
        task.modelPhoto.setUserPhoto(resultPath, 1);
        // Uses the external cache when the device has one and the internal cache otherwise; a
        // separator is appended either way so file names can be joined directly.
        cacheDir = App.instance.getExternalCacheDir() != null ?
                App.instance.getExternalCacheDir() + File.separator : App.instance.getCacheDir() + File.separator;


        // 启动任务状态流程
        checkTaskState();

        // 启动轮询计时
        startPolling();

        // 启动进度条
        animateProgress(0, 66, 320);

        binding.overlayLayout.setVisibility(View.GONE);
        // Clears full screen and keeps the screen on while the job runs.
        updateLoading(false, true);

        // 开启广告加载
        if(!BillingManager.hasVipAccess())
        {
            Context context = AppContextHolder.context;
            // Ads are requested only for users without VIP access, and the load listener is given
            // this activity.
            NativeAdLoader.load(this, new NativeAdLoadListener2(this), false);
        }

        startTime = System.currentTimeMillis();

    }


    /**
     * Passes its arguments to TimerStartTask in a different order: animateProgress(0, 66, 320)
     * becomes TimerStartTask(this, 0, 320, 66). The task is posted to the main thread with no
     * delay.
     */
    public final void animateProgress(int startProgress, int stepDuration, int endProgress) {
        ThreadUtil.runDelayedOnMain(new TimerStartTask(this, startProgress, endProgress, stepDuration), 0);
    }

    public final void startPolling() {
        if (pollTimer != null) {
            pollTimer.cancel();
        }
        // A one-element array lets the anonymous timer task change the count, since captured
        // locals must be effectively final. Every restart begins at 0.
        final int[] counter = {0};
        pollTimer = new Timer();

        // Fires at once and then every 2000 ms on the timer's own thread.
        pollTimer.schedule(new UploadTimerTask() {
            @Override
            public void run() {
                // Inside the timer task, this is the UploadTimerTask and not the activity; the
                // runnable reaches the activity through the task's activity field.
                runOnUiThread(new TimerTextRunnable(this, counter));
                counter[0]++;
            }
        }, 0, 2000);
    }

    /**
     * Posts a handler for the error code to the main thread. Code 4 goes to UploadTimeoutRunnable,
     * codes 5 and 6 to MorphExitTask, and code 9 to MorphExitDialogTask; any other code does
     * nothing. Nothing happens once the activity is finishing or destroyed.
     */
    public final void handleUploadError(int errorCode) {
        if (!isFinishing() && !isDestroyed())
            switch (errorCode) {
                case 4:
                    ThreadUtil.runDelayedOnMain(new UploadTimeoutRunnable(this), 0);
                    // Stats are logged only when this screen was opened from
                    // EvviToMainActivity; the same rule applies below.
                    if (isFromContext(EvviToMainActivity.class)) {
                        // Logs a fixed message text for this kind of error.
                        StatsLogger.logEvvitoUploadError("\u4e0a\u4f20\u5931\u8d25");
                    }
                    break;
                case 5:
                case 6:
                    ThreadUtil.runDelayedOnMain(new MorphExitTask(this), 0);
                    if (isFromContext(EvviToMainActivity.class)) {
                        StatsLogger.logEvvitoUploadError("\u670d\u52a1\u5668\u5904\u7406\u9519\u8bef");
                    }
                    break;
                case 9:
                    ThreadUtil.runDelayedOnMain(new MorphExitDialogTask(this), 0);
                    if (isFromContext(EvviToMainActivity.class)) {
                        StatsLogger.logEvvitoUploadError("\u4e0b\u8f7d\u5931\u8d25");
                    }
                    break;
            }
    }

    /** 轮询计时任务：TimerTextRunnable 经它拿到本页 */
    public abstract class UploadTimerTask extends TimerTask {
        /**
         * Bound to the enclosing activity when the task is created, so code that holds only the
         * task can still reach the page.
         */
        public final FaceMorphUploadActivity activity = FaceMorphUploadActivity.this;
    }

    /** 没有广告：隐藏广告区 */
    public final void showError(boolean hide, boolean animate) {
        if (hide) {
            binding.adContainer.setVisibility(View.GONE);
        }
    }

    /** 上传和处理期间：是否全屏、是否屏幕常亮 */
    public final void updateLoading(boolean fullScreen, boolean keepScreenOn) {
        // The mask covers both flags, so each flag is set when its argument is true and cleared
        // when it is false. For example, (false, true) clears full screen and sets keep-screen-on.
        getWindow().setFlags((fullScreen ? WindowManager.LayoutParams.FLAG_FULLSCREEN : 0)
                        | (keepScreenOn ? WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON : 0),
                WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Receives the uploaded URL for one photo. When called from uploadPhoto, exactly one of
     * realUrl and modelUrl is non-null and photoType is always 1.
     */
    public interface UploadCallback {
        void onUploaded(String realUrl, String modelUrl, int photoType);
    }


    /**
     * Runs the step for the current task.taskState. State 0 prepares on the background executor, 1
     * uploads the real photo, 2 commits the transition to the server, 3 downloads the result, 8
     * posts MorphUploadTask to the UI thread, and any other state does nothing. States 1 to 3 and
     * 8 are skipped if the activity is finishing or destroyed.
     */
    public final void checkTaskState() {
        switch (task.taskState) {
            case 0:
                FaceMorphPrepareTask prepareTask = new FaceMorphPrepareTask(this);
                ThreadUtil.executor.execute(prepareTask);
                break;

            case 1:
                // 上传照片
                realUploaded = false;
                modelUploaded = false;
                resultReady = false;

                // UploadResultCallback is wrapped, together with the task, in MorphUploadCallback,
                // and uploadPhoto reports to that wrapper.
                UploadResultCallback resultCallback = new UploadResultCallback(this);

                if (!isFinishing() && !isDestroyed()) {
                    uploadPhoto(task.realPhoto, new MorphUploadCallback(this, task, resultCallback));
                }


                break;

            case 2:
                MorphUrlCallback urlCallback = new MorphUrlCallback(this);

                if (!isFinishing() && !isDestroyed()) {
                    // Sends the task through the shared ABServerManager instance; the result
                    // reaches urlCallback through CommitCallback.
                    ABServerManager.Holder.INSTANCE.commitEvviToTransition(task, new CommitCallback(this, urlCallback));
                }
                break;


            case 3:
                String dir = cacheDir;
                String url = task.resultUrl;
                MorphUploadCallback2 downloadCallback = new MorphUploadCallback2(this);
                if (!isFinishing() && !isDestroyed()) {
                    // Downloads task.resultUrl into cacheDir, passing null as the third argument.
                    DownloadManager.getInstance().download(url, dir, null, new FaceMorphUploadCallback(this, downloadCallback));
                }
                break;

            case 8:
                if (!isFinishing() && !isDestroyed()) {
                    runOnUiThread(new MorphUploadTask(this));
                }
                break;

            default:
                break;
        }
    }


    /**
     * Uploads to the server only when photoType is 1. Otherwise it reports the photo's existing
     * raw URL at once, without restarting polling or moving progress. faceType 0 marks the real
     * photo, whose URL goes in the first slot; any other value goes in the second slot.
     */
    public final void uploadPhoto(EvviToPhoto evviToPhoto, UploadCallback callback) {
        boolean isRealPhoto = evviToPhoto.faceType == 0;
        if (evviToPhoto.photoType == 1) {
            ABServerManager.Holder.INSTANCE.uploadRawImage(evviToPhoto.uploadPath, new ABServerManager.UploadCallback() {
                @Override
                public void onError() {
                    // Upload failures use error code 4.
                    handleUploadError(4);
                }

                @Override
                public void uploadSuccess(String url) {
                    // Restarts the poll count at zero and then moves progress: 330 to 490 after
                    // the real photo, 490 to 650 after the model photo, with 100 as the middle
                    // argument both times.
                    startPolling();
                    if (isRealPhoto) {
                        animateProgress(330, 100, 490);
                    } else {
                        animateProgress(490, 100, 650);
                    }
                    callback.onUploaded(isRealPhoto ? url : null, isRealPhoto ? null : url, 1);
                }
            });
        } else {
            String url = isRealPhoto ? evviToPhoto.getRawUrl() : null;
            String url2 = isRealPhoto ? null : evviToPhoto.getRawUrl();
            callback.onUploaded(url, url2, 1);
        }
    }

    @Override
    public void onBackPressed() {
        // The back key behaves exactly like the back icon.
        onClickIvBack();
    }

    /**
     * Also wired through the view binding with a debounced click listener. The exit dialog's
     * confirm and cancel actions are handled by MorphUploadConfirmListener and
     * UploadDismissListener2.
     */
    @OnClick(R.id.iv_back)
    public void onClickIvBack() {
        if (isFromContext(EvviToMainActivity.class)) {
            StatsLogger.logEvvitoUploadCancelClick();
        }
        AlertDialog dialog = new AlertDialog(this);
        dialog.setMessage(getString(R.string.tip_finish_2));
        dialog.setConfirmButton(this.getString(R.string.dlg_exit), new MorphUploadConfirmListener(this));
        dialog.setCancelButton(getString(R.string.cancel), new UploadDismissListener2(this));
        dialog.show();
        // Set as soon as the dialog is shown, before either button is pressed; nothing in this
        // method clears it.
        cancelled = true;
    }

    @Override
    public void onDestroy() {
        // The ad is destroyed and the field set to null before super.onDestroy runs.
        if (taskLoader != null) {
            taskLoader.destroy();
            taskLoader = null;
        }
        // The poll and progress timers run on their own threads and end with the screen.
        for (Timer timer : new Timer[]{pollTimer, progressTimer}) {
            if (timer != null) {
                timer.cancel();
            }
        }
        super.onDestroy();
    }

    @Override
    public void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Defaults to false when the key is absent.
        purchaseKeyEntered = savedInstanceState.getBoolean("hasEnterPurchaseKey", false);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("hasEnterPurchaseKey", purchaseKeyEntered);
    }

}
