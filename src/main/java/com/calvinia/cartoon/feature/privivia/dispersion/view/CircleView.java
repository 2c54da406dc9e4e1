/*
 * Draws a filled, outlined circle centered in the view, sized from radius or from the view itself.
 * setRadius redraws on its own; changes to the other fields need invalidate.
 */
package com.calvinia.cartoon.feature.privivia.dispersion.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 一个圆点：消散方向的落点标记。填充色和描边色、描边宽度都是公开字段，改完 invalidate 即可。
 */
public class CircleView extends View {
    public int fillColor = 0x66FFFFFF;
    public int outlineColor = 0xFFFFFFFF;
    public float outlineWidth = 4f;
    /** Radius in px; 0 means half of the smaller side. */
    public float radius;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircleView(Context context) {
        this(context, null);
    }

    public CircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRadius(float radius) {
        this.radius = radius;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // With radius 0 or less the circle fits the smaller side; for example, a 40 x 60 view
        // gives 20.
        float r = radius > 0 ? radius : Math.min(cx, cy);
        // The stroke is centered on the circle's path, so pulling the radius in by half the stroke
        // width keeps the stroke inside the view. For example, width 4 turns 20 into 18, and the
        // stroke then covers 16 to 20.
        r -= outlineWidth / 2f;
        if (r <= 0) {
            return;
        }
        // One Paint serves both passes, so style and color are set again before each one.
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(fillColor);
        canvas.drawCircle(cx, cy, r, paint);
        if (outlineWidth > 0) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(outlineWidth);
            paint.setColor(outlineColor);
            canvas.drawCircle(cx, cy, r, paint);
        }
    }
}
