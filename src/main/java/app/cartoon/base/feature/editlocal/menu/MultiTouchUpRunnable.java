package app.cartoon.base.feature.editlocal.menu;

import android.util.Log;

import com.calvinia.cartoon.feature.editlocal.featurerender.FeatureRenderView;

import app.feature.edit.render.EraserRenderer;

/**
 * 渲染线程上：双指抬起后把画笔移出画面，之后的帧不再擦除
 */
public final class MultiTouchUpRunnable implements Runnable {
    public final EraserMultiTouchHandler handler;

    public MultiTouchUpRunnable(EraserMultiTouchHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void run() {
        FeatureRenderView renderView = handler.menu.binding.renderView;
        EraserRenderer render = renderView.getFeatureRender();
        try {
            if (render.eraseProgram != null) {
                render.eraseProgram.resetPoint();
            }
        } catch (Throwable e) {
            Log.e(EraserMenu.TAG, "multi touch up: ", e);
        }
        renderView.requestRedraw();
    }
}
