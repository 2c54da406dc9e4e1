/*
 * Loading screen shown before AR editing. It reads the source image or video and the export
 * settings from the launching Intent, then runs ArLoadingTask on a background executor. Meanwhile
 * it shows a tip text and, for users without VIP access, asks for a native ad. The static
 * onLoadComplete and onLoadFailed log statistics and hand the next step to the UI thread. The back
 * key and the back button open the same confirmation dialog, and onDestroy releases the effect
 * engine and export processor if they were created.
 */
package com.calvinia.cartoon.feature.ar;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvinia.cartoon.R;
import com.calvinia.cartoon.bean.FileItem;
import com.calvinia.cartoon.databinding.ActivityArLoadingBinding;
import com.calvinia.cartoon.feature.base.BaseActivity;

import app.ads.nativead.NativeAdLoader;
import app.ar.feature.ArEditStateTracker;
import app.ar.feature.ArLoadingBackListener;
import app.ar.feature.ArLoadingTask;
import app.ar.feature.CancelDialogListener;
import app.ar.feature.NativeAdLoadListener;
import app.ar.feature.ProgressTimerStarter;
import app.ar.feature.ShowErrorDialogTask;
import app.ar.feature.TimerStartTask;
import app.ar.feature.effect.EffectEngine;
import d.m.a.util.click.ClickFilter;
import app.dialog.AlertDialog;
import app.manager.BillingManager;
import app.manager.CpuInfoManager;
import app.manager.StatsLogger;
import app.util.AppContextHolder;
import app.util.ThreadUtil;
import com.google.android.gms.ads.nativead.NativeAd;
import lib.media.export.ExportProcessor;

import java.util.Timer;

public class ArLoadingActivity extends BaseActivity {
    /**
     * Fallback for the effectMode extra when the Intent does not carry it.
     */
    public static final int DEFAULT_MODE = 0;

    public ActivityArLoadingBinding binding;

    public FileItem videoFile;
    public String imagePath;
    public String captureVideoPath;
    public int effectMode = DEFAULT_MODE;//特效处理
    public EffectEngine effectTask;

    public int exportWidth;
    public int exportHeight;
    public int screenOrientation;
    public ExportProcessor processor;
    public String tempPath;
    public String resultPath;
    public String outputPath;
    public long startTime;
    public NativeAd nativeAd;
    public boolean exporting;
    public Timer loadingTimer;
    public int progress = 0;
    public boolean hasNoSource;
    /**
     * Read once when the activity object is created, and then used to add the low-end device
     * statistics events.
     */
    public final boolean lowEndDevice = CpuInfoManager.instance.isLowEndDevice();
    /** 视频模式下的视频路径：先是源视频，处理完后是结果视频 */
    public String videoPath;
    /** 导出进度开始回报后，进度条改由导出进度推进 */
    public boolean exportProgressStarted;

    /**
     * 没有原生广告时收起广告区域。
     */
    public void finishLoading(boolean hideAd, boolean animate) {
        // This only hides the area. With hideAd false nothing changes, and nothing here makes the
        // area visible again.
        if (hideAd) {
            binding.adLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view is set before ButterKnife.bind, because binding looks up iv_back in it
        // and throws if the view is missing.
        binding = ActivityArLoadingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        ButterKnife.bind(this);
        showHintAt(binding.bottomLayout, false);

        // Time at which loading began for this screen.
        startTime = System.currentTimeMillis();
        imagePath = getIntent().getStringExtra("imagePath");
        videoFile = (FileItem) getIntent().getSerializableExtra("videoFile");
        effectMode = getIntent().getIntExtra("effectMode", DEFAULT_MODE);
        captureVideoPath = getIntent().getStringExtra("captureVideoPath");
        // Missing extras leave the width, height and orientation at 0. The orientation is read
        // under the key "mScreenOrientation".
        exportHeight = getIntent().getIntExtra("exportHeight", 0);
        exportWidth = getIntent().getIntExtra("exportWidth", 0);
        screenOrientation = getIntent().getIntExtra("mScreenOrientation", 0);

        // True only when neither a video file nor a capture path was passed. An imagePath alone
        // still counts as no source.
        hasNoSource = videoFile == null && captureVideoPath == null;

        ArLoadingTask loadingTask = new ArLoadingTask(this);
        // ArLoadingTask receives this activity and runs on the shared executor, off the main
        // thread.
        ThreadUtil.executor.execute(loadingTask);

        binding.tipText.setText(R.string.Loading_AR_Using_this_speed_up);
        binding.titleText.setVisibility(View.GONE);
        binding.hairLayout.setVisibility(View.GONE);
        updateBannerAd(false, true);

        // Ads are requested only for users without VIP access, and NativeAdLoadListener receives
        // this activity.
        if (!BillingManager.hasVipAccess()){
            Context context = AppContextHolder.context;
            NativeAdLoader.loadAd(this, new NativeAdLoadListener(this), false);
        }
    }

    @Override
    public void onBackPressed() {
        // The system back key goes through the same handler, so it shows the confirmation dialog
        // instead of finishing the activity directly.
        onClickIvBack();
    }

    @OnClick(R.id.iv_back)
    public void onClickIvBack() {
        // When ClickFilter reports a fast click on loadingImage, the method returns before logging
        // or opening a second dialog.
        if (ClickFilter.isFastClick(binding.loadingImage)){
            return;
        }
        // Low-end devices log one extra event, chosen by whether editing came from the album. The
        // general event below is logged on every back press that passes the filter.
        if (lowEndDevice) {
            if (ArEditStateTracker.fromAlbum){
                StatsLogger.logEvent("低端机_vnn滤镜相册加载页_返回", "2.5");
            }else {
                StatsLogger.logEvent("低端机_vnn滤镜拍摄加载页_返回","2.5");
            }
        }
        StatsLogger.logEvent("vnn滤镜相册加载页_返回","2.5");
        // The activity does not finish here. The outcome is left to ArLoadingBackListener for Yes
        // and CancelDialogListener for No.
        AlertDialog dialog = new AlertDialog(this);
        dialog.setMessage(getString(R.string.Onloading_AR_Interrupt));
        dialog.setPositiveButton(getString(R.string.Yes), new ArLoadingBackListener(this));
        dialog.setNegativeButton(getString(R.string.No), new CancelDialogListener(this));
        dialog.show();
    }

    public final void scheduleExport(final int loadingVideoMax, int start, int step, int interval, long endDuration) {
        // Posting with a zero delay to the main thread lets callers on any thread start the timer.
        // Note that the constructor takes interval before step, the reverse of this method's
        // parameter order.
        ThreadUtil.runDelayedOnMain(new ProgressTimerStarter(this, loadingVideoMax, start, interval, step, endDuration), 0L);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each resource is released only if it was created. The engine is also told which
        // effectMode it served.
        if (effectTask != null) {
            effectTask.release(effectMode);
        }

        if (processor != null){
            processor.release();
        }
    }

    /**
     * Static, so it can be called from a worker thread. runOnUiThread moves TimerStartTask onto
     * the UI thread, and success logs one event whatever the device class.
     */
    public static void onLoadComplete(ArLoadingActivity activity) {
        if (ArEditStateTracker.fromAlbum){
            StatsLogger.logEvent("vnn滤镜相册加载页_加载完成", "2.5");
        }else {
            StatsLogger.logEvent("vnn滤镜录制加载页_加载完成", "2.5");
        }

        activity.runOnUiThread(new TimerStartTask(activity));
    }

    public static void onLoadFailed(ArLoadingActivity activity) {
        if (ArEditStateTracker.fromAlbum){
            StatsLogger.logEvent("vnn滤镜相册加载页_加载失败", "2.5");
        }else {
            StatsLogger.logEvent("vnn滤镜录制加载页_加载失败", "2.5");
        }

        // Failure logs a second, low-end-only event, unlike success. ShowErrorDialogTask then runs
        // on the UI thread.
        if (activity.lowEndDevice) {
            if (ArEditStateTracker.fromAlbum){
                StatsLogger.logEvent("低端机_vnn滤镜相册加载页_加载失败", "2.5");
            }else {
                StatsLogger.logEvent("低端机_vnn滤镜拍摄加载页_加载失败", "2.5");
            }
        }

        activity.runOnUiThread(new ShowErrorDialogTask(activity));
    }


}
