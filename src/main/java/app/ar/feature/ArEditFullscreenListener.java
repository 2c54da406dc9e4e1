/*
 * Switches the edit screen to the ratio value 0, which is shown with the full-canvas icon. It
 * hides the ratio panel, logs the choice, updates the button icon, applies the ratio, shows the
 * fullscreen frame and refreshes the layout.
 */
package app.ar.feature;

import android.view.View;

import com.calvinia.cartoon.R;
import com.calvinia.cartoon.feature.ar.ArEditActivity;

import app.manager.StatsLogger;

public final class ArEditFullscreenListener implements View.OnClickListener {
    public final ArEditActivity activity;

    public ArEditFullscreenListener(ArEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // A tap while the ratio is already 0 does nothing, so repeated taps neither log again nor
        // redo the layout.
        if (activity.canvasRatio != 0) {
            activity.binding.ratioPanel.setVisibility(View.INVISIBLE);
            StatsLogger.logToonHubEvent("vnn滤镜编辑页_点击画布比例按钮_点击full", "2.5");
            activity.canvasRatio = 0;
            activity.binding.ratioButton.setImageResource(R.drawable.icon_canvas_ratio_full);
            activity.applyCanvasRatio();
            activity.binding.fullscreenFrame.setVisibility(View.VISIBLE);
            activity.refreshLayout();
        }
    }
}
