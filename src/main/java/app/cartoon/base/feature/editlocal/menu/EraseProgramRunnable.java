/*
 * Base of the render-thread steps that change the eraser filter. run passes the renderer's erase
 * program to the subclass's apply only when there is one. It logs any throwable under the step
 * name, then calls afterApply and requests a redraw in every case.
 */
package app.cartoon.base.feature.editlocal.menu;

import android.util.Log;

import com.calvinia.cartoon.feature.editlocal.featurerender.FeatureRenderView;

import app.editlocal.filter.JyiEraserFilter;
import app.feature.edit.render.EraserRenderer;

/**
 * 渲染线程上改橡皮擦滤镜（没有滤镜时不改），出错只记日志，然后重画
 */
public abstract class EraseProgramRunnable implements Runnable {
    public final EraserMenu menu;
    /** 日志里这一步的名字 */
    private final String step;

    protected EraseProgramRunnable(EraserMenu menu, String step) {
        this.menu = menu;
        this.step = step;
    }

    /** 改滤镜；只在有滤镜时调用 */
    protected abstract void apply(EraserMenu menu, JyiEraserFilter filter);

    /** 改完滤镜、重画之前 */
    protected void afterApply(EraserRenderer render) {
    }

    @Override
    public final void run() {
        FeatureRenderView renderView = menu.binding.renderView;
        EraserRenderer render = renderView.getFeatureRender();
        try {
            if (render.eraseProgram != null) {
                apply(menu, render.eraseProgram);
            }
        } catch (Throwable e) {
            Log.e(EraserMenu.TAG, step + ": ", e);
        }
        // afterApply runs even when apply threw or there was no filter, so a flag such as
        // needsSwap is still set and the frame is still redrawn.
        afterApply(render);
        renderView.requestRedraw();
    }
}
