/*
 * Draws a 3px white outline for the rectangle passed to setRect, on top of what the base View
 * draws; a null array or one with fewer than 4 values draws nothing.
 */
package com.calvinia.cartoon.feature.haircut.render;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * 人脸框：rect 为 [left, top, right, bottom]（视图坐标）。
 */
public class HairFaceRectView extends View {
    public float[] rect;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public HairFaceRectView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3f);
        paint.setColor(0xFFFFFFFF);
    }

    public void setRect(float[] rect) {
        // The array is kept by reference, so changes made to it later only show after another
        // invalidate.
        this.rect = rect;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (rect != null && rect.length >= 4) {
            canvas.drawRect(rect[0], rect[1], rect[2], rect[3], paint);
        }
    }
}
