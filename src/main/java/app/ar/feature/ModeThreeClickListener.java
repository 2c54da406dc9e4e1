/*
 * Switches the edit canvas to ratio mode 3, shown by the 1:1 icon. A click while mode 3 is already
 * active does nothing, not even the stats event.
 */
package app.ar.feature;

import android.view.View;

import com.calvinia.cartoon.R;
import com.calvinia.cartoon.feature.ar.ArEditActivity;

import app.manager.StatsLogger;

public final class ModeThreeClickListener implements View.OnClickListener {
    public ModeThreeClickListener(ArEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // 如果这次的画布比例跟上次的画布比例不同
        if (activity.canvasRatio != 3) {
            // 隐藏预设比例选择框
            activity.binding.ratioPanel.setVisibility(View.INVISIBLE);
            StatsLogger.logEvent("vnn滤镜编辑页_点击画布比例按钮_点击11", "2.5");
            activity.canvasRatio = 3;// 11
            activity.binding.ratioButton.setImageResource(R.drawable.icon_canvas_ratio_11);
            // This runs before the 1:1 mask is made visible, so that mask ends up shown whatever
            // this call hides.
            activity.hideRatioMasks();
            // 显示遮罩
            activity.binding.ratioMask11.setVisibility(View.VISIBLE);
            // Applied last, after the ratio value, the icon and the mask are all set.
            activity.applyCanvasRatio();
        }
    }

    public final ArEditActivity activity;
}
