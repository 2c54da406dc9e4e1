/*
 * Shows one saved AR result file, chosen by the "arResultPath" and "resultType" extras: a video in
 * the player, a GIF in gifView, or a still image, with a blurred background behind it. Work handed
 * to FrameExtractTask and LoadBitmapTask runs on ThreadUtil.executor. showFrame and onBitmapLoaded
 * blur a bitmap on the calling thread and pass the result to ResultBackgroundTask on the UI
 * thread. Close finishes the screen, share sends the file through a chooser, and the save button
 * calls again() to return to ArEditActivity.
 */
package com.calvinia.cartoon.feature.ar;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.calvinia.cartoon.R;
import com.calvinia.cartoon.databinding.ActivityArResultBinding;
import com.calvinia.cartoon.feature.base.BaseActivity;

import java.io.File;

import app.ar.feature.ArEditStateTracker;
import app.ar.feature.FrameExtractTask;
import app.ar.feature.LoadBitmapTask;
import app.ar.feature.ResizeVideoTask;
import app.ar.feature.ResultBackgroundTask;
import app.edit.util.ImageUtils;
import app.manager.StatsLogger;
import app.util.ThreadUtil;
import pl.droidsonroids.gif.GifDrawable;

/**
 * AR 完成页：展示已保存的结果（resultType 0 为 mp4 视频，1 为图片，2 为 gif），可分享或再拍一次。
 */
public class ArResultActivity extends BaseActivity {
    public static final int TYPE_VIDEO = 0;
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_GIF = 2;

    public ActivityArResultBinding binding;
    public String mediaPath;
    public int resultType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityArResultBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        mediaPath = getIntent().getStringExtra("arResultPath");
        resultType = getIntent().getIntExtra("resultType", TYPE_IMAGE);
        // A missing or deleted file ends the screen before any view is set up or any event is
        // logged.
        if (TextUtils.isEmpty(mediaPath) || !new File(mediaPath).exists()) {
            finish();
            return;
        }
        StatsLogger.logEvent("vnn滤镜完成页_进入", "2.5");
        if (resultType == TYPE_VIDEO) {
            binding.gifView.setVisibility(View.GONE);
            binding.playerLayout.setVisibility(View.VISIBLE);
            binding.videoView.setSeekBar(binding.progressSeekBar);
            binding.videoView.setVideoPath(mediaPath);
            // Posted to the view so the resize runs after onCreate returns, once the view is
            // attached.
            binding.videoView.post(new ResizeVideoTask(this));
            // On success the retriever goes to FrameExtractTask and is not released here; only a
            // failed setDataSource releases it in the catch.
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(mediaPath);
                ThreadUtil.executor.execute(new FrameExtractTask(this, retriever));
            } catch (Exception e) {
                try {
                    retriever.release();
                } catch (Exception ignored) {
                }
            }
        } else if (resultType == TYPE_GIF) {
            try {
                binding.gifView.setImageDrawable(new GifDrawable(mediaPath));
            } catch (Exception e) {
                ThreadUtil.executor.execute(new LoadBitmapTask(this));
            }
        } else {
            ThreadUtil.executor.execute(new LoadBitmapTask(this));
        }
        binding.closeImage.setOnClickListener(v -> finish());
        binding.shareLayout.setOnClickListener(v -> share());
        binding.saveLayout.setOnClickListener(v -> again());
    }

    /**
     * 视频第一帧（或图片）模糊后作为背景
     */
    public void showFrame(Bitmap frame) {
        if (frame == null) {
            return;
        }
        // limitBitmap runs before the blur, and both run on the caller's thread, so a caller off
        // the UI thread keeps this work off it.
        Bitmap blurred = ImageUtils.blurBitmap(ImageUtils.limitBitmap(frame));
        runOnUiThread(new ResultBackgroundTask(this, blurred));
    }

    public void onBitmapLoaded(Bitmap bitmap) {
        // Converts to an immutable ARGB_8888 copy; copy returns null when it fails, and showFrame
        // then does nothing.
        showFrame(bitmap.copy(Bitmap.Config.ARGB_8888, false));
    }

    public void share() {
        ArEditStateTracker.getInstance().trackResultShare();
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(resultType == TYPE_VIDEO ? "video/mp4" : resultType == TYPE_GIF ? "image/gif" : "image/*");
        // The authority must match a FileProvider declared for this package, and the file must lie
        // in its configured paths, or getUriForFile throws.
        intent.putExtra(Intent.EXTRA_STREAM, androidx.core.content.FileProvider.getUriForFile(this,
                getPackageName() + ".fileprovider", new File(mediaPath)));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            startActivity(Intent.createChooser(intent, getString(R.string.ar_share)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Recycling frees the GIF's native frame memory once the screen is gone.
        if (binding != null && binding.gifView.getDrawable() instanceof GifDrawable) {
            ((GifDrawable) binding.gifView.getDrawable()).recycle();
        }
    }

    /**
     * 回到 AR 拍摄页再来一次
     */
    public void again() {
        Intent intent = new Intent(this, ArEditActivity.class);
        // CLEAR_TOP with SINGLE_TOP reuses an ArEditActivity already in the task, closing the
        // screens above it and delivering this intent to it, rather than starting a second copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }
}
