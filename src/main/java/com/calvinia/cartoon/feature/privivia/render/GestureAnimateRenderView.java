/*
 * Passes touches on the preview to the render engine's moveHelper and asks for a new frame
 * whenever moveHelper takes an event. An optional GestureListener is told when a gesture starts
 * and ends. Touches go to the base view unchanged when there is no engine or moveHelper, or when
 * gestureEnabled is false.
 */
package com.calvinia.cartoon.feature.privivia.render;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.calvinia.cartoon.view.RenderSurfaceView;

import animate.template.AnimateRenderEngine;

/**
 * 动态模板的预览视图：在 RenderSurfaceView 上加了手势，单指拖动、双指缩放可移动的图层。
 * 手势累积到渲染引擎的 moveHelper，引擎在下一帧应用并清空；每个手势都会请求重画。
 */
public class GestureAnimateRenderView extends RenderSurfaceView {

    public AnimateRenderEngine animateRenderer;
    public GestureListener gestureListener;
    /** False turns the gestures off, e.g. while a panel uses the touch layer. */
    public boolean gestureEnabled = true;

    public GestureAnimateRenderView(Context context) {
        super(context);
    }

    public GestureAnimateRenderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GestureAnimateRenderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAnimateRenderer(AnimateRenderEngine engine) {
        this.animateRenderer = engine;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Also covers the time before setAnimateRenderer has been called.
        if (!gestureEnabled || animateRenderer == null || animateRenderer.moveHelper == null) {
            return super.onTouchEvent(event);
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN && gestureListener != null) {
            // Called before moveHelper sees the down event, so the listener hears of the start
            // first.
            gestureListener.onGestureStart();
        }
        boolean used = animateRenderer.moveHelper.onTouchEvent(event);
        if (used) {
            // A redraw is requested only for events moveHelper used.
            requestRender();
        }
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && gestureListener != null) {
            // Sent after moveHelper has handled the final event, so the end is reported after the
            // last change.
            gestureListener.onGestureEnd();
        }
        // An event moveHelper did not take still goes to the base view.
        return used || super.onTouchEvent(event);
    }

    /**
     * Told when a move / scale gesture on the preview starts and ends.
     */
    public interface GestureListener {
        default void onGestureStart() {
        }

        default void onGestureEnd() {
        }
    }
}
