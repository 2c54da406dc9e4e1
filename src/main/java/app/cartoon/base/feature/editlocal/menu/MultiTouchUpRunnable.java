/*
 * Render-thread step built on EraseProgramRunnable: apply resets the filter's current point and
 * the base class then redraws. With no filter, only the redraw happens.
 */
package app.cartoon.base.feature.editlocal.menu;

import app.editlocal.filter.JyiEraserFilter;

/**
 * 渲染线程上：双指抬起后把画笔移出画面，之后的帧不再擦除
 */
public final class MultiTouchUpRunnable extends EraseProgramRunnable {
    public final EraserMultiTouchHandler handler;

    public MultiTouchUpRunnable(EraserMultiTouchHandler handler) {
        super(handler.menu, "multi touch up");
        this.handler = handler;
    }

    @Override
    protected void apply(EraserMenu menu, JyiEraserFilter filter) {
        filter.resetPoint();
    }
}
