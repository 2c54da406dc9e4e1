package com.calvinia.cartoon.feature.album.facerecgnition;

import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.calvinia.cartoon.databinding.ActivityTestFaceNeckBinding;

import app.album.facerecognition.ActivityInitRunnable;
import app.album.facerecognition.MatrixUpdateListener;
import app.album.facerecognition.SetMatrixAnimListener;
import facedetect.bean.FaceInfoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 脖子检测的测试页：显示照片和 106 个关键点，自动放大到唯一的人脸；
 * 拖动滑杆设定脖子高度占脸宽的比例，点“检测”按这个比例裁出脸和脖子并显示。
 */
public class TestFaceNeckActivity extends FacePhotoActivity {
    public ActivityTestFaceNeckBinding binding;
    public Bitmap displayBitmap;
    public Bitmap imageBitmap;
    /** 关键点和序号画在照片上的结果 */
    public Bitmap landmarkBitmap;
    public final Matrix startMatrix = baseMatrix;
    public int detectMode;
    public int detectStep;
    public List faceList = new ArrayList();
    public FaceInfoBean faceInfo;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityTestFaceNeckBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.imageView.post(new ActivityInitRunnable(this));
    }

    /** 点“检测”前：显示加载 */
    public void prepareDetect() {
        showLoading();
    }

    /** 调整后的位置：不小于初始大小，照片边缘不进到初始显示范围以内 */
    public Matrix adjustMatrix(Matrix matrix) {
        if (imageBitmap == null) {
            return new Matrix(matrix);
        }
        return fitToBase(matrix, imageBitmap);
    }

    /**
     * 从 from 动到 to：只差平移时平移过去，缩放也变了就直接设成 to。
     */
    public static void updateMatrix(TestFaceNeckActivity activity, Matrix from, Matrix to) {
        float[] a = new float[9];
        float[] b = new float[9];
        from.getValues(a);
        to.getValues(b);
        boolean sameScale = Math.abs(a[Matrix.MSCALE_X] - b[Matrix.MSCALE_X]) < 1e-4f
                && Math.abs(a[Matrix.MSCALE_Y] - b[Matrix.MSCALE_Y]) < 1e-4f;
        if (!sameScale) {
            activity.binding.imageView.setImageMatrix(to);
            activity.binding.overlayView.getMatrix().set(to);
            return;
        }
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(200L);
        animator.addUpdateListener(new MatrixUpdateListener(activity, b[Matrix.MTRANS_X] - a[Matrix.MTRANS_X],
                b[Matrix.MTRANS_Y] - a[Matrix.MTRANS_Y], from));
        animator.addListener(new SetMatrixAnimListener(activity, to));
        animator.start();
    }
}
