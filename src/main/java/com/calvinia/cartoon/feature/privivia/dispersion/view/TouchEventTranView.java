/*
 * Turns raw touches into callbacks on up to three listeners. One finger gives start, move and end,
 * each with its position; a two-finger pinch is reported as small size deltas. onTouchEvent keeps
 * two pieces of state, scaling and lastSpan, so that after a second finger lands, moves become
 * pinch deltas instead of position updates. Start, move and end callbacks go to each distinct
 * listener through listeners(), while hit testing, scroll and scale go to touchListener alone.
 * Every event it handles is consumed.
 */
package com.calvinia.cartoon.feature.privivia.dispersion.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 透明的手势层，盖在预览上：单指拖动报告落点（用于消散方向），双指捏合报告缩放增量（用于消散粒子大小）。
 * 三个监听器都收到同样的事件；各监听器只覆盖自己需要的回调名。
 */
public class TouchEventTranView extends View {

    /** Pinch events (onScale / onScaleChanged) and touch start / end. */
    public TouchListener touchListener;
    /** Single finger position: onTouchStart(PointF) / onDirectionChanged / onTouchEnd(PointF). */
    public TouchListener gestureListener;
    /** Single finger position: onTouchDown / onTouchMove / onTouchUp. */
    public TouchListener translateListener;

    /**
     * Holds the finger distance at the previous pinch step, so each report is the change since the
     * last move rather than since the pinch began.
     */
    private float lastSpan;
    /**
     * True while a two-finger pinch is running. It decides whether a move counts as a pinch step
     * or a drag.
     */
    private boolean scaling;

    public TouchEventTranView(Context context) {
        this(context, null);
    }

    public TouchEventTranView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        PointF point = new PointF(event.getX(), event.getY());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A new gesture always starts as a drag, whatever the previous one ended with.
                scaling = false;
                if (touchListener != null) {
                    // The returned mode is ignored here.
                    touchListener.onHitTest(event.getX(), event.getY());
                }
                for (TouchListener l : listeners()) {
                    // Each listener receives all three start callbacks, so it can implement
                    // whichever name it uses.
                    l.onTouchStart();
                    l.onTouchStart(point);
                    l.onTouchDown(point);
                }
                // Returning true on down is what makes the view receive the rest of the gesture.
                return true;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Only the second finger starts a pinch. A third finger leaves the running pinch
                // and its base distance alone.
                if (event.getPointerCount() == 2) {
                    scaling = true;
                    lastSpan = span(event);
                    if (touchListener != null) {
                        touchListener.onScaleBegin(0f);
                    }
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (scaling && event.getPointerCount() >= 2) {
                    float span = span(event);
                    // Dividing by the smaller side makes the delta independent of screen size, and
                    // the floor of 1 avoids dividing by 0 before layout. For example, a 1000 x 800
                    // view with a span going from 200 to 280 px gives 80 / 800 = 0.1.
                    float base = Math.max(1f, Math.min(getWidth(), getHeight()));
                    // The delta is the change of finger distance relative to the view size.
                    float delta = (span - lastSpan) / base;
                    lastSpan = span;
                    // Moves that do not change the finger distance are not reported.
                    if (touchListener != null && delta != 0f) {
                        touchListener.onScale(delta);
                    }
                } else if (!scaling) {
                    if (touchListener != null) {
                        // Passes the finger's absolute y, not a distance moved.
                        touchListener.onScroll(event.getY());
                    }
                    for (TouchListener l : listeners()) {
                        l.onDirectionChanged(point);
                        l.onTouchMove(point);
                    }
                }
                return true;
            case MotionEvent.ACTION_POINTER_UP:
                // getPointerCount still includes the finger being lifted, so 2 means one finger
                // remains, and its later moves are reported as a drag again. With three fingers
                // down, lifting one leaves the pinch running.
                if (event.getPointerCount() <= 2) {
                    scaling = false;
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                for (TouchListener l : listeners()) {
                    l.onTouchEnd();
                    l.onTouchEnd(point);
                    l.onTouchUp(point);
                }
                scaling = false;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /**
     * Collects the non-null listeners in the order touchListener, gestureListener,
     * translateListener and drops repeats, so an object set in several fields is called once per
     * event.
     */
    private TouchListener[] listeners() {
        int n = 0;
        TouchListener[] all = {touchListener, gestureListener, translateListener};
        for (TouchListener l : all) {
            if (l != null) {
                n++;
            }
        }
        TouchListener[] out = new TouchListener[n];
        int i = 0;
        for (TouchListener l : all) {
            if (l != null && !contains(out, i, l)) {
                out[i++] = l;
            }
        }
        // The first count includes duplicates, so the array is cut down to the distinct listeners
        // actually found.
        if (i < n) {
            TouchListener[] trimmed = new TouchListener[i];
            System.arraycopy(out, 0, trimmed, 0, i);
            return trimmed;
        }
        return out;
    }

    private static boolean contains(TouchListener[] arr, int count, TouchListener l) {
        for (int i = 0; i < count; i++) {
            if (arr[i] == l) {
                return true;
            }
        }
        return false;
    }

    private static float span(MotionEvent event) {
        // Measures the distance between the pointers at index 0 and 1, whichever fingers those
        // are.
        float dx = event.getX(0) - event.getX(1);
        float dy = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    /**
     * Every callback has an empty default; the names are the ones the listeners use.
     */
    public interface TouchListener {
        default int onHitTest(float x, float y) {
            return 0;
        }

        /** Pinch: change of finger distance relative to the view size. */
        default void onScale(float delta) {
        }

        default boolean onScaleBegin(float deltaScale) {
            return false;
        }

        default boolean onScroll(float distance) {
            return false;
        }

        default void onTouchStart() {
        }

        default void onTouchEnd() {
        }

        default void onTouchStart(PointF point) {
        }

        /** Single finger moved to point (view coordinates). */
        default void onDirectionChanged(PointF point) {
        }

        default void onTouchEnd(PointF point) {
        }

        default void onTouchDown(PointF point) {
        }

        default void onTouchMove(PointF point) {
        }

        default void onTouchUp(PointF point) {
        }
    }

    /**
     * Pinch listener under the names onScaleChanged / getTouchMode.
     */
    public interface ScaleListener extends TouchListener {
        default void onScaleChanged(float deltaScale) {
        }

        default int getTouchMode(float x, float y) {
            return 0;
        }

        /**
         * Routing onScale and onHitTest to these names lets a ScaleListener set as touchListener
         * receive pinch deltas and hit tests under its own method names.
         */
        @Override
        default void onScale(float delta) {
            onScaleChanged(delta);
        }

        @Override
        default int onHitTest(float x, float y) {
            return getTouchMode(x, y);
        }
    }
}
