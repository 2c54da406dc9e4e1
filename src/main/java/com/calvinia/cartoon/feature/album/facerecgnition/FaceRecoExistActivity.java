/*
 * Runs face detection on a photo that already exists. onCreate starts the progress timer and posts
 * InitExistTask to the image view, so the work begins after onCreate returns. As detection moves
 * detectState from 0 to 1 or 2, refreshViews shows the matching layout. onFaceResultReady switches
 * the bounding area to the scan overlay and resets the touch view to baseMatrix. prepareForSave
 * and hideLoading bracket the save, and hideLoading takes rawPath as the result.
 */
package com.calvinia.cartoon.feature.album.facerecgnition;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.calvinia.cartoon.databinding.ActivityFaceRecoExistBinding;

import app.album.facerecognition.InitExistTask;
import app.album.facerecognition.ProgressCountdownTimer;
import facedetect.bean.FaceInfoBean;

/**
 * 已有照片直接进服务器模板：检测人脸，一张脸时放大到脸上，然后存下照片
 * 进入服务器模板的上传页（EditServerUploadActivity）；没有人脸时可重新选择。
 * templateType 在初始化时从 SelectedTemplate 读入，mode 是同一个值。
 */
public class FaceRecoExistActivity extends FacePhotoActivity {
    public ActivityFaceRecoExistBinding binding;
    public Bitmap displayBitmap;
    public Bitmap scaledBitmap;
    public String rawPath;
    public String resultPath;
    /** 和照片同大小、与照片对齐的区域（扫描层），放大后以它为边界 */
    public View contentLayout;
    public FaceInfoBean faceInfo;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityFaceRecoExistBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        startTime = System.currentTimeMillis();
        contentLayout = binding.imageView;
        // With both flags off, the photo cannot be dragged or pinched on this page.
        binding.touchView.setUseSingleMove(false);
        binding.touchView.setUseDoubleFinger(false);
        // Runs 100000 ms with a tick every 48 ms, about 2083 ticks. It is cancelled in
        // refreshViews when no face is found and in onDestroy.
        progressTimer = new ProgressCountdownTimer(this, 100000L, 48L);
        progressTimer.start();
        // Posted to the image view's queue, so it runs after onCreate has returned.
        binding.imageView.post(new InitExistTask(this));
    }

    /** 按检测状态显示各个区域 */
    public void refreshViews() {
        // mode is copied from templateType on every refresh.
        mode = templateType;
        // Only the detecting layout uses GONE; the other two use INVISIBLE and keep their space.
        // For example, detectState 2 hides detecting, keeps noFace invisible and shows done.
        binding.detectingLayout.setVisibility(detectState == 0 ? View.VISIBLE : View.GONE);
        binding.noFaceLayout.setVisibility(detectState == 1 ? View.VISIBLE : View.INVISIBLE);
        binding.doneButton.setVisibility(detectState == 2 ? View.VISIBLE : View.INVISIBLE);
        // Progress stops only in the no-face state; state 2 leaves the timer running.
        if (detectState == 1 && progressTimer != null) {
            progressTimer.cancel();
        }
    }

    /** 扫描结束：扫描层作为照片区域，收起检测中的提示 */
    public void onFaceResultReady() {
        // The scan overlay is taken as faceContainer's last child, or null when the container is
        // empty.
        View overlay = binding.faceContainer.getChildCount() > 0
                ? binding.faceContainer.getChildAt(binding.faceContainer.getChildCount() - 1) : null;
        // A width of 0 means the overlay is not laid out yet, so the previous bound stays.
        if (overlay != null && overlay.getWidth() > 0) {
            contentLayout = overlay;
        }
        detectState = 2;
        refreshViews();
        // The reset needs the bitmap's size, so without displayBitmap the matrix is left as it
        // was.
        if (displayBitmap != null) {
            binding.touchView.resetMatrix(baseMatrix, displayBitmap.getWidth(), displayBitmap.getHeight());
        }
    }

    public void prepareForSave() {
        state = 2;
        showLoading();
    }

    public void hideLoading() {
        // The result is the raw photo path as it is; no new file is written here.
        resultPath = rawPath;
        binding.loadingView.setVisibility(View.GONE);
        dismissLoading();
    }
}
