/*
 * Starts the splash screen by wiring two independent paths: a SurfaceHolder callback that receives
 * this activity for playback, and a background chain in which SplashInitTask runs and then hands
 * on to SplashWaitTask. readyLatch, which starts with a single count, is shared by both paths, and
 * the MediaPlayer held here is released when the activity is destroyed.
 */
package com.calvinia.cartoon.feature.splash;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.calvinia.cartoon.R;
import com.calvinia.cartoon.databinding.ActivitySplashBinding;
import com.calvinia.cartoon.feature.base.BaseActivity;

import java.util.concurrent.CountDownLatch;

import app.splash.SplashInitTask;
import app.splash.SplashSurfaceCallback;
import app.splash.SplashWaitTask;
import app.util.ThreadUtil;

/**
 * 启动页：播放开屏视频，同时在后台加载配置，加载完成并且视频结束（最多等待8秒）后进入主页
 */
public class SplashActivity extends BaseActivity {
    public ActivitySplashBinding views;
    public MediaPlayer mediaPlayer;
    public SurfaceHolder surfaceHolder;
    /**
     * 视频播放结束或播放失败时打开
     */
    public CountDownLatch readyLatch;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        RelativeLayout root = findViewById(R.id.splash_root);
        views = new ActivitySplashBinding(root, (ImageView) findViewById(R.id.splash_logo),
                (RelativeLayout) findViewById(R.id.splash_content), (SurfaceView) findViewById(R.id.splash_surface));
        // Created before the callback is added and the background task starts, so neither path can
        // see it as null.
        readyLatch = new CountDownLatch(1);
        surfaceHolder = views.splashSurface.getHolder();
        surfaceHolder.addCallback(new SplashSurfaceCallback(this));
        // 加载完成后再等待视频结束，然后进入主页
        ThreadUtil.runDelayedInBackground(new SplashInitTask(new SplashWaitTask(this)), 0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Released after super.onDestroy and then nulled, so a second release is not attempted.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
