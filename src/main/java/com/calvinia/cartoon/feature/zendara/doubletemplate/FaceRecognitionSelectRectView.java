/*
 * Draws rounded outlines over detected faces: setFaceInfoBeanList pads each face box and derives a
 * per-face size factor into two lists that line up by index with faceInfos, and onDraw walks the
 * three lists together. Nothing is drawn until drawable is set true and a face list has been
 * given. Faces in selectedFaces get a colored outline, a translucent fill, a number label and a
 * resize handle, but only while the shared zoom field scale is exactly 1.0. Every other face gets
 * a plain white outline. The whole drawing is shifted by offsetX and offsetY.
 */
package com.calvinia.cartoon.feature.zendara.doubletemplate;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.calvinia.cartoon.App;
import com.calvinia.cartoon.R;

import facedetect.bean.FaceInfoBean;
import common.helper.BitmapToRawWriter;
import app.util.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

public class FaceRecognitionSelectRectView extends View {
    public Paint paint;
    public Bitmap handleBitmap;
    public List<FaceInfoBean> faceInfos;
    public List<RectF> faceRects;
    public List<Float> faceScales;
    public RectF cornerRect = new RectF();
    public boolean drawable = false;
    public final List<FaceInfoBean> selectedFaces = new ArrayList<>();
    public float scale;
    public float offsetX;
    public float offsetY;
    public float cornerRadius;
    
    public FaceRecognitionSelectRectView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(DisplayUtil.dpToPx(4.0F));
        paint.setAlpha(255);
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        // Grey shadow under the strokes so they stay visible on light photos.
        paint.setShadowLayer(10.0f, 2, 2, Color.parseColor("#818897"));
        cornerRadius = DisplayUtil.dpToPx(20.0f);
        handleBitmap = BitmapFactory.decodeResource(App.instance.getResources(), R.drawable.icon_handle);
    }
    
    /**
     * Builds a square centered on the rect's bottom-right corner with side about dpToPx(30 ×
     * scale); for scale 1 and dpToPx(30) = 90 it spans 45 px each way. The shared cornerRect field
     * is overwritten and returned, so each call replaces the previous result.
     */
    public final RectF buildCornerRect(RectF rect, float scale) {
        int handleWidth = DisplayUtil.dpToPx(scale * 30.0F) / 2;
        cornerRect.set(rect.right - handleWidth, rect.bottom - handleWidth,
                rect.right + handleWidth, rect.bottom + handleWidth);
        return cornerRect;
    }
    
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!drawable) {
            return;
        }
        canvas.translate(offsetX, offsetY);
        if (faceInfos == null || faceInfos.size() == 0) {
            return;
        }
        paint.setColor(Color.WHITE);
        for (int i = 0; i < faceInfos.size(); i++) {
            FaceInfoBean faceInfoBean = faceInfos.get(i);
            RectF selectedRect = faceRects.get(i);
            // This local is the per-face size factor; this.scale below is the shared zoom applied
            // to every box.
            float scale = faceScales.get(i);
            paint.setStrokeWidth(DisplayUtil.dpToPx(4.0F * scale));
            cornerRadius = DisplayUtil.dpToPx(20.0F * scale);
            // The box is resized about its center by this.scale: width 200, centerX 300, scale 1.5
            // gives right edge 300 + 150 = 450.
            RectF dstR = new RectF(BitmapToRawWriter.scaledStart(selectedRect.width(), this.scale, 2.0f, selectedRect.centerX()),
                    BitmapToRawWriter.scaledStart(selectedRect.height(), this.scale, 2.0f, selectedRect.centerY()),
                    selectedRect.centerX() + selectedRect.width() * this.scale / 2f,
                    selectedRect.centerY() + selectedRect.height() * this.scale / 2f);
            // Any zoom other than exactly 1.0 draws even selected faces as plain white outlines.
            if (this.scale == 1.0f && selectedFaces.contains(faceInfoBean)) {
                // 被选中的人脸
                // 描边
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(Color.parseColor("#5F64E2"));
                canvas.drawRoundRect(dstR, cornerRadius, cornerRadius, paint);
                // 蒙版
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(Color.parseColor("#55161622"));
                canvas.drawRoundRect(dstR, cornerRadius, cornerRadius, paint);
                // 人脸序号
                paint.setColor(Color.WHITE);
                paint.setTextSize(DisplayUtil.dpToPx(30.0F) * faceScales.get(i));
                paint.setTypeface(Typeface.DEFAULT_BOLD);
                // Label is 1 for the face first in selectedFaces and 2 for any other selected
                // face.
                int faceIndex = (selectedFaces.get(0) == faceInfoBean ? 0 : 1) + 1;
                String label = String.valueOf(faceIndex);
                float textWidth = paint.measureText(label);
                Paint.FontMetrics fm = paint.getFontMetrics();
                // Subtracting half of top plus bottom from the center puts the text's vertical
                // middle on the box center.
                canvas.drawText(label, selectedRect.centerX() - textWidth / 2f,
                        selectedRect.centerY() - fm.top / 2f - fm.bottom / 2f, paint);
                // 调整大小的拖拽点
                cornerRect = buildCornerRect(selectedRect, scale);
                canvas.drawBitmap(handleBitmap, null, cornerRect, null);
            } else {
                // 未被选中的人脸
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(Color.WHITE);
                canvas.drawRoundRect(dstR, cornerRadius, cornerRadius, paint);
            }
        }
    }
    
    public void setFaceInfoBeanList(List<FaceInfoBean> faceInfos) {
        // The list is kept by reference, and fresh rect and scale lists are rebuilt so indices
        // match it; a null list throws in the loop. No invalidate happens here, so the caller must
        // trigger a redraw.
        this.faceInfos = faceInfos;
        faceRects = new ArrayList<>();
        faceScales = new ArrayList<>();

        for (FaceInfoBean face : faceInfos) {
            RectF rect = new RectF(face.getRectF());
            // Pads each face box by 10 px on every side.
            rect.left -= 10.0F;
            rect.right += 10.0F;
            rect.top -= 10.0F;
            rect.bottom += 10.0F;
            faceRects.add(rect);
            // A padded box 124 dp wide gives scale 1; a box half that width gives 0.5, halving
            // stroke width, corner radius, label size and handle size in onDraw.
            float scale = rect.width() / DisplayUtil.dpToPx(124.0F);
            faceScales.add(scale);
        }

    }
    
}
