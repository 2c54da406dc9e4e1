/*
 * Paints a filled rounded background behind its children, with its shape driven by progress: the
 * horizontal inset and the corner radius both scale by (1 - progress). Each setter stores its
 * value and invalidates so that onDraw uses it. The paint starts transparent, so nothing is
 * visible until setColor is called.
 */
package com.calvinia.cartoon.feature.evvito.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

/**
 * 相册页顶部的提示条背景：progress 为 0 时是两边留出 horizontalPadding 的圆角卡片（和预览卡片对齐），
 * 为 1 时铺满整行、没有圆角。列表往上滑时由 translateViews 推进。
 */
public class EvviToTipsLayout extends RelativeLayout {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF rect = new RectF();
    public float progress;
    public float radius;
    public int horizontalPadding;

    public EvviToTipsLayout(Context context) {
        this(context, null);
    }

    public EvviToTipsLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // RelativeLayout skips onDraw by default; without this call the background would never be
        // painted.
        setWillNotDraw(false);
        paint.setColor(Color.TRANSPARENT);
    }

    /**
     * 超出 0..1 的值按边界算
     */
    public void setProgress(float progress) {
        this.progress = Math.max(0f, Math.min(1f, progress));
        invalidate();
    }

    public void setRadius(float radius) {
        this.radius = radius;
        invalidate();
    }

    public void setHorizontalPadding(int padding) {
        this.horizontalPadding = padding;
        invalidate();
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Example: padding 32, radius 16 and progress 0.25 give an inset of 24 and a radius of 12;
        // at progress 1 both are 0 and the rect spans the full width with square corners.
        float inset = horizontalPadding * (1f - progress);
        float r = radius * (1f - progress);
        rect.set(inset, 0, getWidth() - inset, getHeight());
        canvas.drawRoundRect(rect, r, r, paint);
        // The background is drawn before super.onDraw, so the children appear on top of it.
        super.onDraw(canvas);
    }
}
