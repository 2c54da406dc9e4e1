package com.calvinia.cartoon.feature.album.facerecgnition;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;

import androidx.annotation.Nullable;

import com.calvinia.cartoon.databinding.ActivityFaceRecoExistBinding;
import com.calvinia.cartoon.feature.base.BaseActivity;

import app.album.facerecognition.InitExistTask;
import app.album.facerecognition.ProgressCountdownTimer;
import facedetect.bean.FaceInfoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 已有照片直接进服务器模板：检测人脸，一张脸时放大到脸上，然后存下照片
 * 进入服务器模板的上传页（EditServerUploadActivity）；没有人脸时可重新选择。
 * templateType 在初始化时从 SelectedTemplate 读入，mode 是同一个值。
 */
public class FaceRecoExistActivity extends BaseActivity {
    public ActivityFaceRecoExistBinding binding;
    public String imagePath;
    public Bitmap displayBitmap;
    public Bitmap scaledBitmap;
    public String rawPath;
    public String resultPath;
    public final Matrix baseMatrix = new Matrix();
    public final Matrix imageMatrix = baseMatrix;
    public float offsetX;
    public float offsetY;
    /** 和照片同大小、与照片对齐的区域（扫描层），放大后以它为边界 */
    public View contentLayout;

    public int templateType;
    public int mode;
    /** 0 检测中，1 没有人脸，2 有人脸 */
    public int detectState;
    public int animState;
    public int state;
    public List faces = new ArrayList();
    public FaceInfoBean faceInfo;

    public float progress;
    public CountDownTimer progressTimer;
    public long startTime;
    public long detectStartTime;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityFaceRecoExistBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        startTime = System.currentTimeMillis();
        contentLayout = binding.imageView;
        binding.touchView.setUseSingleMove(false);
        binding.touchView.setUseDoubleFinger(false);
        progressTimer = new ProgressCountdownTimer(this, 100000L, 48L);
        progressTimer.start();
        binding.imageView.post(new InitExistTask(this));
    }

    @Override
    public void onBackPressed() {
        onClickBack();
    }

    public void onClickBack() {
        finish();
    }

    @Override
    public void onDestroy() {
        if (progressTimer != null) {
            progressTimer.cancel();
        }
        super.onDestroy();
    }

    /** 按检测状态显示各个区域 */
    public void refreshViews() {
        mode = templateType;
        binding.detectingLayout.setVisibility(detectState == 0 ? View.VISIBLE : View.GONE);
        binding.noFaceLayout.setVisibility(detectState == 1 ? View.VISIBLE : View.INVISIBLE);
        binding.doneButton.setVisibility(detectState == 2 ? View.VISIBLE : View.INVISIBLE);
        if (detectState == 1 && progressTimer != null) {
            progressTimer.cancel();
        }
    }

    /** 扫描结束：扫描层作为照片区域，收起检测中的提示 */
    public void onFaceResultReady() {
        View overlay = binding.faceContainer.getChildCount() > 0
                ? binding.faceContainer.getChildAt(binding.faceContainer.getChildCount() - 1) : null;
        if (overlay != null && overlay.getWidth() > 0) {
            contentLayout = overlay;
        }
        detectState = 2;
        refreshViews();
        if (displayBitmap != null) {
            binding.touchView.resetMatrix(baseMatrix, displayBitmap.getWidth(), displayBitmap.getHeight());
        }
    }

    public void prepareForSave() {
        state = 2;
        showLoading();
    }

    public void hideLoading() {
        resultPath = rawPath;
        binding.loadingView.setVisibility(View.GONE);
        dismissLoading();
    }
}
