package app.ar.feature;

import android.view.View;

import com.calvinia.cartoon.feature.ar.ArEditActivity;

import app.manager.StatsLogger;

/* This class is used as a listener for the click event of the 'Canvas Ratio' button in ArEditActivity */
public final class CanvasRatioToggleListener implements View.OnClickListener {
    // Constructor
    public CanvasRatioToggleListener(ArEditActivity activity) {
        this.activity = activity;
    }

    /**
     * Any state other than VISIBLE, including GONE, opens the panel. INVISIBLE keeps the panel's
     * layout space.
     */
    @Override
    public final void onClick(View view) {
        // Toggle the visibility of the ratio panel
        if (activity.binding.ratioPanel.getVisibility() == View.VISIBLE) {
            activity.binding.ratioPanel.setVisibility(View.INVISIBLE);
        } else {
            activity.binding.ratioPanel.setVisibility(View.VISIBLE);
        }
        // Log the event that the button has been clicked
        StatsLogger.logEvent("vnn滤镜编辑页_点击画布比例按钮", "2.5");
    }

    public final ArEditActivity activity;
}
