/*
 * Previews a result file passed in as "videoPath" or "imagePath" and lets the user save it to the
 * gallery or share it. onCreate picks the mode: an existing video file wins over an image, and
 * resultPath records the choice that save and share compare against videoPath. Saving goes through
 * requestSave, which gets the storage permission on older Android before calling save. An image is
 * written to the gallery and opened in ArResultActivity, while a video first shows the format
 * dialog, whose mp4 button is handled by ArSaveShareListener. Back and the back icon both lead to
 * a discard confirmation.
 */
package com.calvinia.cartoon.feature.ar;

import android.Manifest;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.calvinia.cartoon.R;
import com.calvinia.cartoon.databinding.ActivityArSaveBinding;
import com.calvinia.cartoon.feature.base.BaseActivity;

import java.io.File;

import app.ar.feature.ArEditStateTracker;
import app.ar.feature.ArSaveDismissListener;
import app.ar.feature.ArSaveShareListener;
import app.ar.feature.DismissDialogListener2;
import app.ar.feature.PermissionResultHandler;
import app.ar.feature.SaveImageTask;
import app.ar.feature.ThumbnailExtractTask;
import app.dialog.ConfirmDialog;
import app.dialog.SimpleDialog;
import app.manager.CpuInfoManager;
import app.manager.MediaManager;
import app.manager.StatsLogger;
import app.util.ThreadUtil;
import app.util.ToastUtil;
import d.m.a.util.PermissionHelper;

/**
 * AR 保存页：预览特效结果（图片可拖动缩放，视频可播放），保存到相册后进入 ArResultActivity。
 * 视频保存前让用户选格式（导出格式对话框）。
 */
public class ArSaveActivity extends BaseActivity {
    public ActivityArSaveBinding binding;
    public String imagePath;
    public String videoPath;
    /** 要保存的结果：视频模式为 videoPath，否则为 imagePath */
    public String resultPath;
    public final boolean lowEndDevice = CpuInfoManager.instance.isLowEndDevice();
    public long startTime;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityArSaveBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        startTime = System.currentTimeMillis();
        imagePath = getIntent().getStringExtra("imagePath");
        videoPath = getIntent().getStringExtra("videoPath");
        StatsLogger.logEvent("vnn滤镜保存页_进入", "2.5");
        // Video mode needs an existing file; the image branch below checks only that the path is
        // non-empty.
        if (!TextUtils.isEmpty(videoPath) && new File(videoPath).exists()) {
            resultPath = videoPath;
            // In video mode the draggable image view and its close icon are hidden.
            binding.matrixView.setVisibility(View.GONE);
            binding.closeImage.setVisibility(View.GONE);
            binding.videoView.setVisibility(View.VISIBLE);
            binding.videoView.setVideoPath(videoPath);
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(videoPath);
                ThreadUtil.executor.execute(new ThumbnailExtractTask(this, retriever));
            } catch (Exception e) {
                try {
                    retriever.release();
                } catch (Exception ignored) {
                }
            }
        } else if (!TextUtils.isEmpty(imagePath)) {
            resultPath = imagePath;
            binding.videoView.setVisibility(View.GONE);
            // 等图片区域有了尺寸再加载
            binding.closeImage.post(new SaveImageTask(this));
        } else {
            // With neither path usable the screen closes before any click listener is set.
            finish();
            return;
        }
        findViewById(R.id.iv_back).setOnClickListener(v -> onBackPressed());
        binding.saveImage.setOnClickListener(v -> requestSave());
        binding.shareImage.setOnClickListener(v -> share());
    }

    /**
     * Android 10 起写入媒体库不需要存储权限；更早的版本先申请写权限。
     */
    public void requestSave() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            save();
            return;
        }
        String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // PermissionResultHandler is given save as the action to run after the permission request.
        permissionHelper = new PermissionHelper(this, new PermissionResultHandler(this, this::save));
        if (permissionHelper.hasPermissions(permissions, false)) {
            save();
        } else {
            permissionHelper.requestPermissions(permissions);
        }
    }

    public void save() {
        Intent intent = new Intent(this, ArResultActivity.class);
        // resultPath equals videoPath only in video mode, because onCreate copies exactly one of
        // the two paths into it.
        if (resultPath != null && resultPath.equals(videoPath)) {
            // 导出格式
            SimpleDialog dialog = new SimpleDialog(this);
            dialog.setTitle(getString(R.string.ar_save_format));
            // The dialog has a single button, and the bare intent goes to ArSaveShareListener;
            // nothing here puts extras on it.
            dialog.addButton(getString(R.string.ar_save_format_mp4), new ArSaveShareListener(this, intent));
            dialog.show();
            return;
        }
        StatsLogger.logEvent("vnn滤镜保存页_保存_照片", "2.5");
        // On failure the toast shows and the user stays on this screen to try again.
        if (!MediaManager.saveImageToGallery(this, imagePath)) {
            ToastUtil.showToast(R.string.failed_to_save);
            return;
        }
        ToastUtil.showToast(R.string.ar_saved);
        intent.putExtra("arResultPath", imagePath);
        // 1 is ArResultActivity.TYPE_IMAGE. This screen is not finished, so going back from the
        // result returns here.
        intent.putExtra("resultType", 1);
        startActivity(intent);
    }

    public void share() {
        if (resultPath == null) {
            return;
        }
        ArEditStateTracker.getInstance().trackResultShare();
        boolean video = resultPath.equals(videoPath);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(video ? "video/mp4" : "image/*");
        intent.putExtra(Intent.EXTRA_STREAM, androidx.core.content.FileProvider.getUriForFile(this,
                getPackageName() + ".fileprovider", new File(resultPath)));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            startActivity(Intent.createChooser(intent, getString(R.string.ar_share)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called, so leaving always needs Yes in this dialog; No uses
        // the shared dismiss listener.
        ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.setMessage(getString(R.string.ar_save_discard));
        dialog.setPositiveButton(getString(R.string.Yes), new ArSaveDismissListener(this));
        dialog.setNegativeButton(getString(R.string.No), DismissDialogListener2.instance);
        dialog.show();
    }
}
