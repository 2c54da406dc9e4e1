/*
 * Holds the eraser menu, so that the stroke runnables and SingleTouchUpTask can reach its binding,
 * brush state and finishStroke.
 */
package app.cartoon.base.feature.editlocal.menu;

import com.calvinia.cartoon.feature.editlocal.featurerender.FeatureRenderView;

/**
 * 橡皮擦模式下的单指触摸：FeatureRenderView 按它的 menu 开始、继续和结束一笔
 */
public class EraserSingleTouchHandler implements FeatureRenderView.SingleTouchHandler {
    public final EraserMenu menu;

    public EraserSingleTouchHandler(EraserMenu menu) {
        this.menu = menu;
    }
}
