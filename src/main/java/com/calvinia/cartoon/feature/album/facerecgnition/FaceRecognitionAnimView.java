package com.calvinia.cartoon.feature.album.facerecgnition;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import facedetect.bean.FaceInfoBean;

import java.util.ArrayList;
import java.util.List;

import app.util.DisplayUtil;

/**
 * 人脸框：在图片上（按 offsetX/offsetY 对齐）给每张脸画圆角框，选中的脸用主题色。
 * animating 时框按 progress（0.3~1）从中心放大，用来提示“点一张脸”。
 */
public class FaceRecognitionAnimView extends View {
    public List<FaceInfoBean> faceInfoBeanList = new ArrayList<>();
    public FaceInfoBean selectedFace;
    public float progress = 1f;
    public float offsetX;
    public float offsetY;
    public boolean animating;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final float cornerRadius;

    public FaceRecognitionAnimView(Context context) {
        this(context, null);
    }

    public FaceRecognitionAnimView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(DisplayUtil.dpToPx(3f));
        cornerRadius = DisplayUtil.dpToPx(12f);
    }

    public void setFaceInfoBeanList(List<FaceInfoBean> faces) {
        faceInfoBeanList = faces == null ? new ArrayList<>() : new ArrayList<>(faces);
        invalidate();
    }

    public void setSelectedFace(FaceInfoBean face) {
        selectedFace = face;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (faceInfoBeanList.isEmpty()) {
            return;
        }
        canvas.save();
        canvas.translate(offsetX, offsetY);
        float scale = animating ? progress : 1f;
        for (FaceInfoBean face : faceInfoBeanList) {
            RectF r = face.getRectF();
            if (r == null) {
                continue;
            }
            float halfW = (r.width() / 2f + 10f) * scale;
            float halfH = (r.height() / 2f + 10f) * scale;
            RectF box = new RectF(r.centerX() - halfW, r.centerY() - halfH, r.centerX() + halfW, r.centerY() + halfH);
            paint.setColor(face == selectedFace ? Color.parseColor("#FF646FFF") : Color.WHITE);
            canvas.drawRoundRect(box, cornerRadius, cornerRadius, paint);
        }
        canvas.restore();
    }
}
