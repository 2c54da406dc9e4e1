/*
 * A texture-backed GL view that owns a FeatureRenderer and a TouchHandler, and registers a
 * RenderViewListener built on itself. Touch events are passed to the renderer's touch handlers,
 * and each event then requests a redraw. The result texture is taken from the renderer's frame
 * buffer at the render handler's current index. Changing the canvas aspect inverts and resets the
 * view's transform, then pushes that inverse into every project layer.
 */
package com.calvinia.cartoon.feature.haircut.render;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garviria.picsfeature.bean.layer.Layer;
import com.calvinia.cartoon.feature.editlocal.featurerender.FeatureRenderView;

import cartoon.app.core.feature.haircut.render.FeatureRenderer;
import cartoon.app.core.feature.haircut.render.RenderViewListener;
import app.home.view.RenderTextureView;
import app.gl.filter2.FrameBuffer;
import cartoon.app.core.touch.TouchHandler;

public class HairFeatureRenderView extends RenderTextureView {

    public static final String TAG3 = FeatureRenderView.class.getSimpleName();
    public FeatureRenderer featureRenderer;
    public TouchHandler transformer;

    /**
     * Time in ms of the last single-pointer ACTION_DOWN, compared on ACTION_UP to detect taps.
     */
    public long lastTouchTime = 0;

    public HairFeatureRenderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        transformer = new TouchHandler(context);
        featureRenderer = new FeatureRenderer(context);
        setRenderListener(new RenderViewListener(this));
    }

    public FeatureRenderer getFeatureRender() {
        return featureRenderer;
    }

    public int getResultTextureId() {
        int index = renderHandler.getCurrentIndex();
        FrameBuffer[] frameBuffers = featureRenderer.frameBuffers;
        // Gives -1 when the buffers are absent, the index is out of range or the slot is empty;
        // for example, index 2 with two buffers yields -1.
        if (frameBuffers == null || index < 0 || index >= frameBuffers.length
                || frameBuffers[index] == null) {
            return -1;
        }
        return frameBuffers[index].getTextureId();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        PointF pointF = new PointF(event.getX(), event.getY());
        // A short single-finger press counts as a tap and records its point.
        if (event.getPointerCount() == 1) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    lastTouchTime = System.currentTimeMillis();
                    break;
                case MotionEvent.ACTION_UP:
                    // Down at 1000 ms and up at 1080 ms gives 80 < 100, so the up point becomes
                    // lastTouchPoint; 100 ms or more leaves it unchanged.
                    if (System.currentTimeMillis() - lastTouchTime < 100) {
                        featureRenderer.lastTouchPoint = pointF;
                    }
                    break;
            }
        }
        // Every handler sees the same event in a fixed order: overlay, then main unless
        // skipMainTouch, then mask, then brush.
        if (featureRenderer != null) {
            if (featureRenderer.overlayTouchHandler != null) {
                featureRenderer.overlayTouchHandler.handleTouch(event);
            }
            if (!featureRenderer.skipMainTouch) {
                featureRenderer.mainTouchHandler.handleTouch(event);
            }
            if (featureRenderer.maskTouchHandler != null) {
                featureRenderer.maskTouchHandler.handleTouch(event);
            }
            if (featureRenderer.brushTouchHandler != null) {
                featureRenderer.brushTouchHandler.handleTouch(event);
            }
        }
        requestRedraw();
        // Returning true consumes the gesture, so MOVE and UP events keep arriving after DOWN.
        return true;
    }

    public void setCanvasAspect(float canvasAspect) {
        Matrix matrix = new Matrix();
        // The inverse is taken before the reset so that layers can undo the old transform; after
        // the reset it would be identity.
        transformer.matrix.invert(matrix);
        transformer.matrix.reset();
        // A zero aspect also zeroes the previous aspect; otherwise the old aspect is kept as
        // previous before the new one is stored.
        if (canvasAspect == 0) {
            featureRenderer.previousCanvasAspect = canvasAspect;
        } else {
            featureRenderer.previousCanvasAspect = featureRenderer.canvasAspect;
        }
        featureRenderer.canvasAspect = canvasAspect;
        for (Layer layer : featureRenderer.project.layers) {
            layer.transform1(
                    matrix,
                    featureRenderer.project.width,
                    featureRenderer.project.height,
                    featureRenderer.offsetX,
                    featureRenderer.offsetY,
                    featureRenderer.previousCanvasAspect
            );
        }
        matrix = new Matrix();
        // The main handler's matrix is also cleared, so both transforms start from identity under
        // the new aspect.
        featureRenderer.mainTouchHandler.matrix.reset();
        requestRedraw();
    }

}
