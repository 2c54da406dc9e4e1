/*
 * Subclass of EraseProgramRunnable for the first point of a stroke. apply sets up the filter with
 * the menu's mode, brush size and aspect ratio. afterApply sets the swap flag after the filter
 * change, even when apply failed.
 */
package app.cartoon.base.feature.editlocal.menu;

import android.graphics.PointF;
import android.opengl.GLES20;

import app.editlocal.filter.JyiEraserFilter;
import app.feature.edit.render.EraserRenderer;

/**
 * 渲染线程上开始一笔：下一帧换到环形缓冲的下一块（needsSwap），设好擦除 / 恢复模式、
 * 笔刷半径和第一个点，然后重画。
 */
public final class EraseStartRunnable extends EraseProgramRunnable {
    public final EraserSingleTouchHandler handler;
    /** 图片上的点（纹理坐标 0..1） */
    public final PointF imagePoint;
    /** 屏幕上的笔刷半径（像素） */
    public final float radius;
    /** 屏幕上的触点 */
    public final PointF point;

    public EraseStartRunnable(EraserSingleTouchHandler handler, PointF imagePoint, float radius, PointF point) {
        super(handler.menu, "erase start");
        this.handler = handler;
        this.imagePoint = imagePoint;
        this.radius = radius;
        this.point = point;
    }

    @Override
    protected void apply(EraserMenu menu, JyiEraserFilter filter) {
        // Mode 0 erases and mode 1 restores, chosen from the menu's current mode at the moment the
        // stroke starts.
        filter.setMode(menu.isEraseMode() ? 0 : 1);
        // 半径按图层在屏幕上的宽度换成纹理坐标
        filter.scale = Math.max(1f, menu.getLayerViewWidth());
        // getLayerViewWidth returns 1 when there is no layer, and max keeps the scale at least 1
        // in every case.
        filter.setRadius(menu.getBrushRadius());
        // The ratio is skipped while the height is 0, before any layer size is known. For example,
        // an 800x600 layer gives 1.333. glUniform1f works on the GL context current on this
        // thread, so this must run on the render thread.
        if (menu.imageSize.height > 0) {
            GLES20.glUniform1f(filter.ratioLocation, menu.imageSize.width / (float) menu.imageSize.height);
        }
        filter.setCurrPoint(imagePoint);
    }

    @Override
    protected void afterApply(EraserRenderer render) {
        render.needsSwap = true;
    }
}
