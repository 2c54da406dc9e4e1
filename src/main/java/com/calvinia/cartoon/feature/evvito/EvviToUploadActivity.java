/*
 * Drives one cloud photo task for this screen from upload to a downloaded result. It builds the
 * view binding by hand and reads the task from the intent, in a form that depends on which
 * activity launched it. It then starts a 2-second progress timer and calls dispatchTaskState,
 * which starts the work for the task's current taskState (prepare, upload, commit, download or
 * finish) and hands each step a callback object. Failure codes go through onTaskFailed to a prompt
 * and a stats event. Back presses open a confirm dialog. onDestroy releases the native ad and both
 * timers.
 */
package com.calvinia.cartoon.feature.evvito;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvinia.cartoon.R;
import com.calvinia.cartoon.ad.nativeAd.NativeAdTemplateView;
import com.calvinia.cartoon.databinding.ActivityEvviToUploadBinding;
import com.calvinia.cartoon.feature.evvito.bean.ABServerTask;
import com.calvinia.cartoon.feature.evvito.bean.EvviToPhoto;
import com.calvinia.cartoon.feature.evvito.bean.EvviToProject;
import com.calvinia.cartoon.feature.base.BaseActivity;

import com.google.android.gms.ads.nativead.NativeAd;
import base.net.NetworkUtil;
import app.common.assetpack.manager.AssetPackManager;
import app.ads.nativead.NativeAdLoader;
import app.evvito.callback.ABServerManager;
import app.evvito.callback.AdLoadListener;
import app.evvito.callback.NegativeButtonListener;
import app.evvito.callback.PollCallback;
import app.evvito.callback.ProgressAnimRunnable;
import app.evvito.callback.ProgressUpdateRunnable;
import app.evvito.callback.ResultCallback;
import app.evvito.callback.UploadTimerTask;
import app.evvito.callback.ResultHandler;
import app.evvito.callback.ServerErrorRunnable;
import app.evvito.callback.UploadErrorCallback;
import app.evvito.callback.UploadErrorPromptRunnable;
import app.evvito.callback.UploadExitCallback;
import app.evvito.callback.UploadExitPromptRunnable;
import app.evvito.callback.UploadFinishRunnable;
import app.evvito.callback.UploadPrepareRunnable;
import app.evvito.callback.UploadProgressCallback;
import app.evvito.callback.UploadResultCallback;
import app.dialog.ConfirmDialog;
import app.manager.BillingManager;
import app.manager.StatsLogger;
import app.util.AppContextHolder;
import app.util.DownloadManager;
import app.util.ThreadUtil;
import app.util.ToastUtil;

import java.util.Timer;
import java.util.TimerTask;

public class EvviToUploadActivity extends BaseActivity {

    public static final int defaultIndex = 0;
    public EvviToProject project;
    public ActivityEvviToUploadBinding binding;

    /**
     * Subject of the state machine; its taskState picks the branch in dispatchTaskState, and
     * onCreate finishes the activity when it stays null.
     */
    public ABServerTask serverTask;
    public String resultPath;
    /**
     * Only cancelled and cleared in onDestroy here; nothing in this class creates it.
     */
    public Timer pollTimer;
    public Timer progressTimer;
    /**
     * These three flags are reset to false each time state 1 starts an upload.
     */
    public boolean hasUploadStarted = false;
    public boolean hasProcessStarted = false;
    public boolean hasResultReady = false;
    public boolean exitDialogShown = false; // 退出对话框已显示
    public boolean isPaused = false;
    public boolean isLoaded = false;

    public boolean isCanceled = false;
    /**
     * 退出对话框显示时到来的服务器错误，关掉对话框后再提示
     */
    public boolean pendingFailure = false;

    public String rootPath = "";
    public String photoPath;

    /**
     * Holds a NativeAd, which onDestroy destroys.
     */
    public NativeAd subscription;
    public long startTime;
    /**
     * Saved and restored under "hasEnterPurchaseKey"; a saved true makes onCreate skip all task
     * setup.
     */
    public boolean hasEnteredPurchase = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.activity_evvito_upload, null, false);
        RelativeLayout relativeLayout = requireView(view, R.id.bottom_layout);
        ConstraintLayout constraintLayout = requireView(view, R.id.cl_main);
        ImageView ivBack = requireView(view, R.id.iv_back);
        ProgressBar progressBar = requireView(view, R.id.progress_bar);
        RelativeLayout secondRelativeLayout = requireView(view, R.id.rl_loading);
        RelativeLayout thirdRelativeLayout = requireView(view, R.id.rl_native);
        RelativeLayout fourthRelativeLayout = requireView(view, R.id.rl_top);
        NativeAdTemplateView nativeAdView = requireView(view, R.id.template_ad_view);
        TextView firstTextView = requireView(view, R.id.tv_hint);
        TextView secondTextView = requireView(view, R.id.tv_title);
        RelativeLayout rootLayout = (RelativeLayout) view;
        binding = new ActivityEvviToUploadBinding(rootLayout, relativeLayout, constraintLayout, ivBack,
                progressBar, secondRelativeLayout, thirdRelativeLayout, fourthRelativeLayout, nativeAdView,
                firstTextView, secondTextView);
        setContentView(rootLayout);
        ButterKnife.bind(this);

        showHintAt(binding.tipsLayout,false);

        // On a restore after a purchase visit, return before the task, ad loading and startTime
        // are set up.
        if (savedInstanceState != null) {
            if (savedInstanceState.getBoolean("hasEnterPurchaseKey")) {
                return;
            }
        }

        // The model asset pack is requested only when it is missing and the network is up; with no
        // network nothing is requested.
        if(!AssetPackManager.isDownloaded("asset_pack_enhance_model_param")){
            if (!NetworkUtil.isNetworkAvailable(this)) {
                Context context = ToastUtil.appContext;
            } else {
                AssetPackManager.download("asset_pack_enhance_model_param");
            }
        }

        // break initTask only leaves this block, so lines from 150 on still run after finish() has
        // been called.
        initTask:
        {
            // A launch from the main screen passes a whole project under "project"; a launch from
            // the adjust screen passes "task" and "rootPath" separately. Any other caller leaves
            // serverTask null, so the activity finishes.
            if (isFromContext(EvviToMainActivity.class)) {
                project = (EvviToProject) getIntent().getSerializableExtra("project");
                if (project == null) {
                    finish();
                    break initTask;
                }
                serverTask = project.task;
                rootPath = project.getRootPath();
                StatsLogger.logEvent("Evvito_捏脸_facemix_上传页进入", "2.4");
            } else if (isFromContext(EvviToAdjustActivity.class)) {
                serverTask = (ABServerTask) getIntent().getSerializableExtra("task");
                rootPath = getIntent().getStringExtra("rootPath");
                StatsLogger.logEvent("Evvito_捏脸_facemix_编辑页_adjust点击_上传页进入", "2.4");
            }
            if (serverTask != null) {
                startProgressTimer();
                dispatchTaskState();
            } else {
                finish();
            }
        }
        binding.uploadLayout.setVisibility(View.GONE);

        // Hide the ad area at once, with no fade, until an ad is loaded; only non-VIP users load
        // one.
        hideAd(true, false);
        if (!BillingManager.hasVipAccess()) {
            Context context = AppContextHolder.context;
            NativeAdLoader.loadAd(this, new AdLoadListener(this), false);
        }
        // Start of the wait that reportElapsedTime measures.
        startTime = System.currentTimeMillis();
    }

    /**
     * 查找布局中必须存在的控件，缺失时抛出异常。
     */
    private static <T extends View> T requireView(View root, int id) {
        // The generic return is an unchecked cast, so a wrong type shows up as a
        // ClassCastException at the caller.
        T found = root.findViewById(id);
        if (found == null) {
            // Puts the resource name of the missing ID in the message.
            throw new NullPointerException("Missing required view with ID: "
                    .concat(root.getResources().getResourceName(id)));
        }
        return found;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored under the same key that onCreate and onRestoreInstanceState read.
        outState.putBoolean("hasEnterPurchaseKey", hasEnteredPurchase);
    }

    @Override
    public void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        hasEnteredPurchase = savedInstanceState.getBoolean("hasEnterPurchaseKey", false);
    }

    /**
     * 进度动画。
     */
    public final void animateProgress(int start, int end, int duration) {
        // Posted with zero delay, so the animation runs on the main thread. The runnable gets the
        // arguments in the order start, duration, end, which differs from this method's parameter
        // order.
        ThreadUtil.runDelayedOnMain(new ProgressAnimRunnable(this, start, duration, end), 0);
    }

    /**
     * 开始进度计时器。
     */
    public final void startProgressTimer() {
        // Cancels any running timer first, so at most one progress timer ticks at a time.
        if (progressTimer != null) {
            progressTimer.cancel();
        }
        // A one-element array lets the anonymous task change the counter that
        // ProgressUpdateRunnable also holds.
        final int[] count = {0};
        progressTimer = new Timer();
        progressTimer.schedule(new UploadTimerTask(this, count) {
            @Override
            public void run() {
                // Here this is the anonymous UploadTimerTask, not the activity.
                runOnUiThread(new ProgressUpdateRunnable(this, count));
                count[0]++;
            }
        }, 0, 2000);
    }

    /**
     * 和云端交互，直到拿到最终结果，然后下载和显示。
     */
    public final void dispatchTaskState() {
        // Codes 0, 1, 2, 3 and 8 start work here. Failure codes 4, 5, 6 and 9 fall to default and
        // are handled only by onTaskFailed.
        switch (serverTask.taskState) {
            case 0:
                ThreadUtil.executor.execute(new UploadPrepareRunnable(this));
                break;
            case 1:
                // 开始上传
                hasUploadStarted = false;
                hasProcessStarted = false;
                hasResultReady = false;
                UploadResultCallback uploadCallback = new UploadResultCallback(this);
                // The callbacks are built before this check, but no network work starts once the
                // activity is finishing or destroyed.
                if (isFinishing() || isDestroyed()) return;
                uploadPhoto(serverTask.realPhoto, new ResultCallback(this, serverTask, uploadCallback));
                break;
            case 2:
                PollCallback pollCallback = new PollCallback(this);
                if (isFinishing() || isDestroyed()) return;
                // The poll callback is wrapped in UploadErrorCallback for the commit request.
                ABServerManager.Holder.instance.commitEvviToInfer2(serverTask, new UploadErrorCallback(this, pollCallback));
                break;
            case 3:
                // 下载任务
                String folderPath = rootPath;
                String resultUrl = serverTask.resultUrl;
                // 开始下载
                ResultHandler resultHandler = new ResultHandler(this);
                if (isFinishing() || isDestroyed()) return;
                // Downloads the result URL into the project's root folder.
                DownloadManager.getInstance().download(resultUrl, folderPath, null, new UploadProgressCallback(this, resultHandler));
                break;
            case 8: {
                // 任务完成
                if (isFinishing() || isDestroyed()) return;
                runOnUiThread(new UploadFinishRunnable(this));
                break;
            }
            default:
                break;
        }
    }

    /**
     * photoType 为 1 时先上传图片，再回调图片地址。
     */
    public final void uploadPhoto(EvviToPhoto task, final UploadCallback callback) {
        // faceType 0 marks the input photo. Its URL goes in the first callback argument, and any
        // other face type's URL goes in the second.
        final boolean isInputPhoto = task.faceType == 0;
        // Only photoType 1 needs a fresh upload. Other types pass the existing raw URL straight to
        // the callback, with no timer restart or animation.
        if (task.photoType == 1) {
            ABServerManager.Holder.instance.uploadRawImage(task.uploadPath, new ABServerManager.UploadListener() {
                @Override
                public void onError() {
                    // Upload failure uses code 4, which onTaskFailed shows as an upload error.
                    onTaskFailed(4);
                }

                @Override
                public void uploadSuccess(String originUrl) {
                    // Restarts the progress counter from 0 after the upload succeeds.
                    startProgressTimer();
                    if (isInputPhoto) {
                        animateProgress(330, 100, 490);
                    } else {
                        animateProgress(490, 100, 650);
                    }
                    callback.onUploaded(isInputPhoto ? originUrl : null, isInputPhoto ? null : originUrl, 1);
                }
            });
        } else {
            callback.onUploaded(isInputPhoto ? task.getRawUrl() : null, isInputPhoto ? null : task.getRawUrl(), 1);
        }
    }

    /**
     * 任务失败。
     */
    public final void onTaskFailed(int taskState) {
        // Ignores failures that arrive after the activity is finishing or destroyed.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        // Stats are logged only when the main screen launched this page. Each prompt is posted to
        // the main thread with zero delay.
        switch (taskState) {
            case 4:
                // 上传错误
                ThreadUtil.runDelayedOnMain(new UploadErrorPromptRunnable(this), 0);

                if (isFromContext(EvviToMainActivity.class)) {
                    StatsLogger.logEvvitoUploadError("上传失败");
                }
                break;
            case 5:
            case 6:
                // 服务器错误
                ThreadUtil.runDelayedOnMain(new ServerErrorRunnable(this), 0);

                if (isFromContext(EvviToMainActivity.class)) {
                    StatsLogger.logEvvitoUploadError("服务器处理错误");
                }
                break;
            case 9:
                // 下载错误
                ThreadUtil.runDelayedOnMain(new UploadExitPromptRunnable(this), 0);

                if (isFromContext(EvviToMainActivity.class)) {
                    StatsLogger.logEvvitoUploadError("下载失败");
                }
                break;
            default:
                break;
        }
    }

    /**
     * 广告区：没有广告时隐藏
     */
    public final void hideAd(boolean hide, boolean animate) {
        View adContainer = binding.adContainer;
        // Showing resets alpha to 1, because an earlier fade leaves the view at alpha 0.
        if (!hide) {
            adContainer.setAlpha(1f);
            adContainer.setVisibility(View.VISIBLE);
        } else if (animate && adContainer.getVisibility() == View.VISIBLE) {
            adContainer.animate().alpha(0f).setDuration(200L).withEndAction(() -> adContainer.setVisibility(View.GONE)).start();
        } else {
            adContainer.setVisibility(View.GONE);
        }
    }

    public interface UploadCallback {
        /**
         * From uploadPhoto exactly one of the two URLs is non-null, and resultCode is always 1.
         */
        void onUploaded(String filePath, String fileUrl, int resultCode);
    }

    public final void reportElapsedTime() {
        float duration = (float) (System.currentTimeMillis() - startTime) / 1000;
        // Adding 0.5 before the int cast rounds to the nearest second: 2.6 s gives 3.1, stored as
        // 3, and 2.4 s gives 2.
        int roundedInt = (int) (duration + 0.5f);
        StatsLogger.logEvvitoWaitTime(roundedInt);
    }

    @Override
    public void onBackPressed() {
        // Back goes through the same confirm dialog as the back icon instead of closing the page
        // at once.
        onClickIvBack();
    }

    @OnClick(R.id.iv_back)
    public void onClickIvBack() {
        if (isFromContext(EvviToMainActivity.class)) {
            StatsLogger.logEvvitoUploadCancelClick();
        }
        ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.setMessage(getString(R.string.Cancel_choosing_pictures));
        dialog.setPositiveButton(getString(R.string.ok), new UploadExitCallback(this));
        dialog.setNegativeButton(getString(R.string.cancel), new NegativeButtonListener(this));
        dialog.show();
        // Set after show(), so other code can tell that the exit dialog is open.
        exitDialogShown = true;
    }

    @Override
    public void onDestroy() {
        // Both timers are cancelled and cleared before super.onDestroy so that no further ticks
        // are scheduled for this activity.
        if (subscription != null) {
            subscription.destroy();
            subscription = null;
        }
        if (progressTimer != null) {
            progressTimer.cancel();
            progressTimer = null;
        }
        if (pollTimer != null) {
            pollTimer.cancel();
            pollTimer = null;
        }
        super.onDestroy();
    }
}
