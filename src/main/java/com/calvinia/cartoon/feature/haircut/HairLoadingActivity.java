/*
 * Runs the loading screen shown before hair editing. onCreate picks the first image path present
 * in the intent, starts a 2-second tip timer and a progress runnable, and requests a native ad for
 * non-VIP users. It then chooses a starting hair and launches HairProjectLoadRunnable on the
 * shared executor. Results and progress live in public fields that the helper tasks read and
 * write. finish and onDestroy both cancel the three timers, and onDestroy also destroys the ad.
 */
package com.calvinia.cartoon.feature.haircut;

import android.os.Bundle;
import android.view.View;

import com.calvinia.cartoon.bean.HairItem;
import com.calvinia.cartoon.databinding.ActivityHairLoadingBinding;
import com.calvinia.cartoon.feature.base.BaseActivity;
import com.garviria.picsfeature.bean.Project;
import com.google.android.gms.ads.nativead.NativeAd;

import java.util.List;
import java.util.Timer;
import java.util.concurrent.atomic.AtomicBoolean;

import app.ads.nativead.NativeAdLoader;
import app.haircut.edit.HairLoadingAdListener;
import app.haircut.edit.HairLoadingTimerRunnable;
import app.haircut.edit.HairProjectLoadRunnable;
import app.haircut.edit.HairStickerHelper;
import app.haircut.edit.LoadingTickTask;
import app.manager.BillingManager;
import app.manager.HairCache;
import app.util.ThreadUtil;

/**
 * 发型加载页：人脸识别之后进入（模板类型 8）。后台用用户图片和第一款发型拼出 Project（HairProjectLoadRunnable），
 * 之后 LoadingTimeoutTask 至少等 5 秒（VIP 立即）再带着 Project 进入 HairEditActivity。
 * Extras: imagePath, sourcePath, userSrcPath, scaledUserSrcPath (String), isFemale (boolean).
 */
public class HairLoadingActivity extends BaseActivity {

    public HairLoadingViews binding;

    /** 用来合成的用户图片（可被 BitmapFactory 解码） */
    public String imagePath;
    /** 传给编辑页的用户图片 */
    public String userImagePath;
    public boolean isFemale;
    public boolean premiumMode;
    public boolean loadFinished;
    public long startTime;

    /** HairProjectLoadRunnable 的结果，null 表示失败 */
    public Project resultProject;
    public HairItem hairItem;
    public NativeAd nativeAd;

    /** 提示文字轮换 */
    public Timer timer;
    /** 进度条推进 */
    public Timer progressTimer;
    /** 进入编辑页的计时 */
    public Timer timeoutTimer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = new HairLoadingViews(ActivityHairLoadingBinding.inflate(getLayoutInflater()));
        setContentView(binding.getRoot());
        binding.binding.loadingImage.setOnClickListener(v -> onBackPressed());

        startTime = System.currentTimeMillis();
        isFemale = getIntent().getBooleanExtra("isFemale", false);
        // Preference order is scaledUserSrcPath, then userSrcPath, then imagePath; for example,
        // when only imagePath is set, that path is used.
        imagePath = firstNonNull(getIntent().getStringExtra("scaledUserSrcPath"),
                getIntent().getStringExtra("userSrcPath"),
                getIntent().getStringExtra("imagePath"));
        userImagePath = imagePath;
        premiumMode = BillingManager.hasVipAccess();

        // 提示文字每 2 秒换一条
        timer = new Timer();
        // The task starts at once (delay 0) and repeats every 2000 ms; the atomics and the
        // one-element array are mutable state handed to it.
        timer.schedule(new LoadingTickTask(this, new AtomicBoolean(false), new int[]{0}, new AtomicBoolean(false)), 0L, 2000L);
        // 进度条从 0 开始，每秒 +150，到 900 停住，完成时由 LoadingTimeoutTask 设为 1000
        runOnUiThread(new HairLoadingTimerRunnable(this, 0, 900, 150));

        // VIP users never request an ad, so nativeAd stays null for them.
        if (!premiumMode) {
            NativeAdLoader.loadAd(this, new HairLoadingAdListener(this), false);
        }

        // 女性先排女性发型
        HairStickerHelper.getInstance().active = isFemale;
        hairItem = pickFirstHair(isFemale);
        // The tip timer is already running at this point; finish cancels it.
        if (imagePath == null || hairItem == null) {
            finish();
            return;
        }
        ThreadUtil.executor.execute(new HairProjectLoadRunnable(this, hairItem));
    }

    /** 与性别相符的第一款发型，没有时取列表第一款 */
    public static HairItem pickFirstHair(boolean female) {
        List<HairItem> hairs;
        try {
            hairs = HairCache.getInstance().getAllHairs();
        } catch (Throwable t) {
            t.printStackTrace();
            return null;
        }
        // A missing or empty cache, or an exception while reading it, yields null, and the caller
        // then closes the screen.
        if (hairs == null || hairs.isEmpty()) {
            return null;
        }
        // Example: for [male A, female B] with female true, B is returned; when nothing matches,
        // the first item is used.
        for (HairItem item : hairs) {
            if (item.isFemale == female) {
                return item;
            }
        }
        return hairs.get(0);
    }

    private static String firstNonNull(String... values) {
        for (String v : values) {
            if (v != null) {
                return v;
            }
        }
        return null;
    }

    /** 广告加载失败：收起广告位 */
    public void handleAdFailed(boolean hide, boolean log) {
        // The ad reference is cleared whatever hide is; hiding the layout goes through
        // runOnUiThread, so this method can be called from any thread.
        nativeAd = null;
        if (hide && binding != null) {
            runOnUiThread(() -> binding.adLayout.setVisibility(View.GONE));
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    /** 结束时停掉所有计时器，LoadingTimeoutTask 只会进入编辑页一次 */
    @Override
    public void finish() {
        // The timers are cancelled before super.finish so they stop firing while the screen
        // closes.
        cancelTimers();
        super.finish();
    }

    public void cancelTimers() {
        // progressTimer and timeoutTimer are not created in onCreate, so they can still be null
        // here.
        if (timer != null) {
            timer.cancel();
        }
        if (progressTimer != null) {
            progressTimer.cancel();
        }
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
        }
    }

    @Override
    public void onDestroy() {
        // This repeats the cancel already done in finish; Timer.cancel has no further effect on a
        // timer that is already cancelled.
        cancelTimers();
        if (nativeAd != null) {
            nativeAd.destroy();
            nativeAd = null;
        }
        super.onDestroy();
    }
}
