/*
 * Switches the bottom area to the point factor panel, highlights its label and shows the controls
 * panel instead of the mode panel.
 */
package app.privivia;

import android.graphics.Color;
import android.view.View;

import com.calvinia.cartoon.feature.privivia.PriviViaActivity;

public final class PointFactorClickListener implements View.OnClickListener {
    public final PriviViaActivity activity;

    public PointFactorClickListener(PriviViaActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.resetPanels();
        activity.hidePanels();
        activity.binding.pointFactorPanel.setVisibility(View.VISIBLE);
        activity.binding.pointFactorLabel.setTextColor(Color.parseColor("#EDEDED"));
        activity.binding.controlsPanel.setVisibility(View.VISIBLE);
        activity.binding.modePanel.setVisibility(View.GONE);
        // The stored pointFactor is written to densitySeekBar as a truncated percentage, so 0.5
        // becomes 50.
        activity.binding.densitySeekBar.setProgress((int) (activity.params.pointFactor * 100.0F));
    }
}
