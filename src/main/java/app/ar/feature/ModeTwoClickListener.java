/*
 * Switches the edit canvas to ratio mode 2, shown by the 3:4 icon. A click while mode 2 is already
 * active does nothing, not even the stats event.
 */
package app.ar.feature;

import android.view.View;

import com.calvinia.cartoon.R;
import com.calvinia.cartoon.feature.ar.ArEditActivity;

import app.manager.StatsLogger;

public final class ModeTwoClickListener implements View.OnClickListener {
    public ModeTwoClickListener(ArEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // 如果这次的画布比例跟上次的画布比例不同
        if (activity.canvasRatio != 2) {
            // 隐藏预设比例选择框
            activity.binding.ratioPanel.setVisibility(View.INVISIBLE);
            StatsLogger.logEvent("vnn滤镜编辑页_点击画布比例按钮_点击34", "2.5");
            activity.canvasRatio = 2;// 34
            activity.binding.ratioButton.setImageResource(R.drawable.icon_canvas_ratio_34);
            // This runs before the 3:4 mask is made visible, so that mask ends up shown whatever
            // this call hides.
            activity.hideRatioMasks();
            // 显示遮罩
            activity.binding.ratioMask34.setVisibility(View.VISIBLE);
            // Applied last, after the ratio value, the icon and the mask are all set.
            activity.applyCanvasRatio();
        }
    }

    public final ArEditActivity activity;
}
