/*
 * Accumulates one-finger drags and pinch zooms into matrix from MotionEvents passed in by the
 * caller. Each event is reduced to the centroid of all pointers and, with two or more, the
 * distance between the first two. A change in finger count only moves these baselines, while each
 * later move post-translates by the centroid shift and post-scales by the span ratio about the
 * centroid.
 */
package com.editor.app.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.view.MotionEvent;

/**
 * 把单指拖动和双指缩放累积成一个 Matrix（视图像素坐标）。使用方读取 matrix 后可以 reset，
 * 下一次手势只累积新的增量。enabled 为假时不处理事件。
 */
public class TouchHandler {

    public final Context context;
    public final Matrix matrix = new Matrix();
    public boolean enabled = true;

    /**
     * Centroid, span and finger count from the last event that served as a baseline or a step.
     */
    private float lastX;
    private float lastY;
    private float lastSpan;
    private int lastPointerCount;

    public TouchHandler(Context context) {
        this.context = context;
    }

    /**
     * Returns true when the event was used.
     */
    public boolean onTouchEvent(MotionEvent event) {
        if (!enabled || event == null) {
            return false;
        }
        int count = event.getPointerCount();
        float cx = 0;
        float cy = 0;
        // Centroid of every pointer, so a third finger also shifts the pan point.
        for (int i = 0; i < count; i++) {
            cx += event.getX(i);
            cy += event.getY(i);
        }
        cx /= count;
        cy /= count;
        float span = 0;
        // Span uses only pointers 0 and 1; with one finger it stays 0, which turns scaling off for
        // that step.
        if (count >= 2) {
            float dx = event.getX(0) - event.getX(1);
            float dy = event.getY(0) - event.getY(1);
            span = (float) Math.sqrt(dx * dx + dy * dy);
        }
        int action = event.getActionMasked();
        // A change in finger count restarts the gesture so the centre does not jump
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_POINTER_DOWN
                || action == MotionEvent.ACTION_POINTER_UP || count != lastPointerCount) {
            // Rebasing without touching the matrix means a finger landing or lifting adds no jump,
            // e.g. a second finger 200 px from the first would otherwise pan by 100 px.
            lastX = cx;
            lastY = cy;
            lastSpan = span;
            lastPointerCount = count;
            return true;
        }
        if (action == MotionEvent.ACTION_MOVE) {
            // Pans first, then scales about the new centroid.
            matrix.postTranslate(cx - lastX, cy - lastY);
            if (count >= 2 && lastSpan > 0 && span > 0) {
                // E.g. a span of 120 px after 100 px gives 1.2.
                float scale = span / lastSpan;
                matrix.postScale(scale, scale, cx, cy);
            }
            lastX = cx;
            lastY = cy;
            lastSpan = span;
            return true;
        }
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // Zero makes the next event a rebase, whatever its action.
            lastPointerCount = 0;
            return true;
        }
        // Other actions are left to the caller.
        return false;
    }

    /**
     * Clears only the matrix; the baselines stay, so a gesture in progress carries on into a fresh
     * accumulation.
     */
    public void reset() {
        matrix.reset();
    }
}
