/*
 * Render-thread step that moves the eraser filter's current point to the new touch. The touch is
 * converted from view pixels into the erase layer's texture coordinates, and the base class then
 * requests a redraw.
 */
package app.cartoon.base.feature.editlocal.menu;

import android.graphics.PointF;

import app.editlocal.filter.JyiEraserFilter;

/**
 * 渲染线程上把画笔移到新的触点并重画
 */
public final class EraseMoveRunnable extends EraseProgramRunnable {
    public final EraserSingleTouchHandler handler;
    public final PointF point;

    public EraseMoveRunnable(EraserSingleTouchHandler handler, PointF point) {
        super(handler.menu, "erase move");
        this.handler = handler;
        this.point = point;
    }

    @Override
    protected void apply(EraserMenu menu, JyiEraserFilter filter) {
        filter.setCurrPoint(EraserMenu.toImagePoint(menu, point));
    }
}
