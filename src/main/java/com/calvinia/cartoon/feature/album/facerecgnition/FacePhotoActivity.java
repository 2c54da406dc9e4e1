package com.calvinia.cartoon.feature.album.facerecgnition;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.CountDownTimer;

import com.calvinia.cartoon.feature.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * What the face pages share: the photo (imagePath) shown through baseMatrix, the template type,
 * the detection state with the faces found, and the progress timer that runs while detecting
 * (cancelled when the page is destroyed). Back closes the page.
 */
public abstract class FacePhotoActivity extends BaseActivity {
    public String imagePath;
    /** 照片居中显示的矩阵 */
    public final Matrix baseMatrix = new Matrix();
    public final Matrix imageMatrix = baseMatrix;
    public float offsetX;
    public float offsetY;

    public int mode;
    public int templateType;
    /** 0 检测中（载入中），1 没有人脸，2 有人脸 */
    public int detectState;
    public int animState;
    public int state;
    public List faces = new ArrayList();

    public float progress;
    public CountDownTimer progressTimer;
    public long startTime;
    public long detectStartTime;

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

    /** 调整后的位置：不小于初始大小，照片 photo 的边缘不进到初始显示范围以内 */
    public Matrix fitToBase(Matrix matrix, Bitmap photo) {
        Matrix result = new Matrix(matrix);
        RectF content = new RectF(0, 0, photo.getWidth(), photo.getHeight());
        RectF base = new RectF();
        baseMatrix.mapRect(base, content);
        RectF mapped = new RectF();
        result.mapRect(mapped, content);
        if (mapped.width() < base.width() - 0.5f || mapped.height() < base.height() - 0.5f) {
            return new Matrix(baseMatrix);
        }
        float dx = 0;
        float dy = 0;
        if (mapped.left > base.left) {
            dx = base.left - mapped.left;
        } else if (mapped.right < base.right) {
            dx = base.right - mapped.right;
        }
        if (mapped.top > base.top) {
            dy = base.top - mapped.top;
        } else if (mapped.bottom < base.bottom) {
            dy = base.bottom - mapped.bottom;
        }
        result.postTranslate(dx, dy);
        return result;
    }
}
