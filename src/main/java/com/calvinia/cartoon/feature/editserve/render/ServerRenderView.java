/*
 * Routes touches on the preview to the renderer. Each touch event goes to the touch handler of the
 * renderer, cast to CartoonFilter, and a new frame is requested after it. The class also exposes
 * the renderer and an off-screen bitmap capture.
 */
package com.calvinia.cartoon.feature.editserve.render;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.editor.touch.v2.CartoonFilter;
import app.cartoon.base.touch.TouchHandler;
import app.cartoon.preview.GlRenderView;
import app.cartoon.preview.Renderer;
import android.graphics.Bitmap;

public class ServerRenderView extends GlRenderView {

    public ServerRenderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /** Renders the current page at w x h off screen; call on the GL thread. */
    public Bitmap captureBitmap(int w, int h) {
        return renderToBitmap(w, h);
    }

    public Renderer getRender() {
        return renderer;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        new PointF(event.getX(), event.getY());
        if (renderer != null) {
            // The cast assumes the renderer is a CartoonFilter. Any other Renderer type makes this
            // line throw ClassCastException.
            TouchHandler touchHandler = ((CartoonFilter) renderer).touchHandler;
            if (touchHandler != null) {
                touchHandler.onTouchEvent(event);
            }
        }
        requestRenderFrame();
        // Returning true claims the whole gesture, so the later move and up events also reach this
        // view.
        return true;
    }

}
