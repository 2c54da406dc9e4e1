/*
 * Redraws the magnifier on the render thread. On first use it borrows the render view's EGL core
 * to create the magnifier's renderer. Each run then makes the magnifier surface current, points
 * the magnifier program at the finger's image position and draws the current result texture. Any
 * throwable is logged, not thrown.
 */
package app.cartoon.base.feature.editlocal.menu;

import android.graphics.PointF;
import android.util.Log;

import com.calvinia.cartoon.feature.editlocal.eraser.view.MagnifierView;
import com.calvinia.cartoon.feature.editlocal.featurerender.FeatureRenderView;

import app.editlocal.filter.JyiWidthRangeFilter;
import app.home.view.RenderTextureView;

/**
 * 每隔几次移动在渲染线程上刷新放大镜：把当前结果画到放大镜的 surface，再切回编辑画面的 surface。
 */
public final class EraseCountRunnable implements Runnable {
    public final EraserSingleTouchHandler handler;
    public final float radius;
    public final PointF point;

    public EraseCountRunnable(EraserSingleTouchHandler handler, float radius, PointF point) {
        this.handler = handler;
        this.radius = radius;
        this.point = point;
    }

    @Override
    public final void run() {
        EraserMenu menu = handler.menu;
        FeatureRenderView renderView = menu.binding.renderView;
        MagnifierView magnifier = menu.binding.magnifierView;
        RenderTextureView.RenderHandler renderHandler = renderView.renderHandler;
        // Nothing can be drawn without the render view's EGL core and the magnifier's surface.
        // Returning here comes before the try, so the edit surface never stops being current.
        if (renderHandler == null || renderHandler.eglCore == null || magnifier.surface == null) {
            return;
        }
        try {
            if (magnifier.eglRenderer == null) {
                magnifier.updateSource(renderHandler.eglCore, false);
            }
            // updateSource may still leave no renderer, so this is checked again before
            // makeCurrent.
            if (magnifier.eglRenderer == null) {
                return;
            }
            magnifier.eglRenderer.makeCurrent();
            if (magnifier.shaderProgram == null) {
                magnifier.shaderProgram = new JyiWidthRangeFilter();
            }
            magnifier.shaderProgram.setCurrPoint(EraserMenu.toImagePoint(menu, point));
            int textureId = renderView.getResultTextureId();
            // -1 means there is no result texture, and then nothing is drawn into the magnifier.
            if (textureId != -1) {
                magnifier.drawTexture(textureId);
            }
        } catch (Throwable e) {
            Log.e(EraserMenu.TAG, "magnifier: ", e);
        } finally {
            // The edit view's surface is made current again even after a failure, so the render
            // view's later frames draw to their own surface and not into the magnifier.
            if (renderHandler.eglSurface != null) {
                renderHandler.eglSurface.makeCurrent();
            }
        }
    }
}
