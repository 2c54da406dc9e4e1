/*
 * Holds the eraser menu for the two-finger steps: MultiTouchDownTask finishes the stroke through
 * it, and MultiTouchUpRunnable clears the brush point.
 */
package app.cartoon.base.feature.editlocal.menu;

import com.calvinia.cartoon.feature.editlocal.featurerender.FeatureRenderView;

/**
 * 橡皮擦模式下的双指触摸：第二指按下时结束正在画的一笔，抬起时清掉画笔位置
 */
public class EraserMultiTouchHandler implements FeatureRenderView.MultiTouchHandler {
    public final EraserMenu menu;

    public EraserMultiTouchHandler(EraserMenu menu) {
        this.menu = menu;
    }
}
