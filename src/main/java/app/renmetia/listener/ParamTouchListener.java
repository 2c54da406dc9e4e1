/*
 * Touch handler for one parameter row of the edit panel, at index in the panel's param list. On
 * down it records the time, raw Y and scroll position on the panel, and on move it drags the
 * parameter scroll view. An up within 200 ms with under 20 px of drag counts as a tap: it logs
 * stats events and opens the purchase screen. The drag state is stored on the panel, so every
 * listener on that panel shares it.
 */
package app.renmetia.listener;

import android.view.MotionEvent;
import android.view.View;

import com.calvinia.cartoon.feature.renmetia.bean.FBPanelParam;
import com.calvinia.cartoon.feature.renmetia.view.RenmeTiaEditPanel;
import com.calvinia.cartoon.feature.purchase.PurchaseActivity;

import app.manager.StatsLogger;
import common.helper.BitmapToRawWriter;

public final class ParamTouchListener implements View.OnTouchListener {
    public final RenmeTiaEditPanel panelView;
    public final int index;

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int action = motionEvent.getAction();
        boolean handled = true;
        // Action codes 0, 1 and 2 are ACTION_DOWN, ACTION_UP and ACTION_MOVE. Any other action
        // returns false.
        if (action != 0) {
            if (action != 1) {
                if (action != 2) {
                    handled = false;
                } else {
                    // The offset is down Y minus current Y, so dragging up scrolls further down.
                    // For example, down at 800, now at 700 and start scroll 50 give scrollTo(0,
                    // 150).
                    float offset = panelView.touchOffsetY = panelView.touchDownY - motionEvent.getRawY();
                    panelView.binding.paramScrollView.scrollTo(0, (int) (panelView.scrollStartY + offset));
                }
            } else if (System.currentTimeMillis() - panelView.touchDownTime <= 200L && Math.abs(panelView.touchOffsetY) < 20.0F) {
                // A short press with little movement counts as a tap on the paid parameter
                StatsLogger.logEvent("\u5185\u8d2d\u9875_Evvito_\u634f\u8138_\u4ed8\u8d39\u53c2\u6570", "2.3");
                // Reads paramList and currentGroup as they are at touch-up, so index must still be
                // in range and currentGroup must be non-null.
                FBPanelParam param = panelView.paramList.get(this.index);
                String paramName = panelView.currentGroup.groupName + "_" + param.name_en;
                StatsLogger.instance.suffix = paramName;
                BitmapToRawWriter.logEventWithParam("\u5185\u8d2d\u9875_Evvito_\u634f\u8138_\u4ed8\u8d39\u53c2\u6570_", paramName, "2.4");
                PurchaseActivity.launch(panelView.activity, 36, null);
            }
        } else {
            // Reset on down, so a tap without any move measures zero drift.
            panelView.touchOffsetY = 0.0F;
            panelView.touchDownTime = System.currentTimeMillis();
            panelView.touchDownY = motionEvent.getRawY();
            panelView.scrollStartY = panelView.binding.paramScrollView.getScrollY();
        }
        return handled;
    }

    public ParamTouchListener(RenmeTiaEditPanel panelView, int index) {
        this.panelView = panelView;
        this.index = index;
    }
}
