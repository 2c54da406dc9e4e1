package app.cartoon.base.feature.editlocal.menu;

import android.graphics.PointF;
import android.util.Log;

import com.calvinia.cartoon.feature.editlocal.featurerender.FeatureRenderView;

import app.feature.edit.render.EraserRenderer;

/**
 * 渲染线程上把画笔移到新的触点并重画
 */
public final class EraseMoveRunnable implements Runnable {
    public final EraserSingleTouchHandler handler;
    public final PointF point;

    public EraseMoveRunnable(EraserSingleTouchHandler handler, PointF point) {
        this.handler = handler;
        this.point = point;
    }

    @Override
    public final void run() {
        EraserMenu menu = handler.menu;
        FeatureRenderView renderView = menu.binding.renderView;
        EraserRenderer render = renderView.getFeatureRender();
        try {
            if (render.eraseProgram != null) {
                render.eraseProgram.setCurrPoint(EraserMenu.toImagePoint(menu, point));
            }
        } catch (Throwable e) {
            Log.e(EraserMenu.TAG, "erase move: ", e);
        }
        renderView.requestRedraw();
    }
}
