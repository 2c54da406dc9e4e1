/*
 * Draws a white 1.5 dp outline of the selected layer through four corner points in view
 * coordinates. setRect stores the points and requests a redraw, and onDraw traces the
 * quadrilateral.
 */
package com.calvinia.cartoon.feature.editlocal;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import app.util.DisplayUtil;

/**
 * 在选中的图层四周画边框。rect 是四个角的 view 坐标 x,y，顺序与 Layer.pos 相同：
 * 左下、右下、左上、右上。
 */
public class RectView extends View {
    public float[] rect;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path path = new Path();

    public RectView(Context context) {
        this(context, null);
    }

    public RectView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(DisplayUtil.dpToPx(1.5F));
        paint.setColor(Color.WHITE);
    }

    public void setRect(float[] rect) {
        // The copy keeps later changes to the caller's array out of the outline. Passing null
        // clears it.
        this.rect = rect == null ? null : rect.clone();
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Fewer than eight values (four x,y pairs) draws nothing.
        if (rect == null || rect.length < 8) {
            return;
        }
        // 左上 -> 右上 -> 右下 -> 左下
        path.reset();
        // The points are joined around the edge instead of in stored order. Joining left-bottom,
        // right-bottom, left-top would cross the shape diagonally.
        path.moveTo(rect[4], rect[5]);
        path.lineTo(rect[6], rect[7]);
        path.lineTo(rect[2], rect[3]);
        path.lineTo(rect[0], rect[1]);
        path.close();
        canvas.drawPath(path, paint);
    }
}
