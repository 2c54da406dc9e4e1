/*
 * Switches the editor's bottom area to the density control and syncs its seek bar with the stored
 * value.
 */
package app.privivia;

import android.graphics.Color;
import android.view.View;

import com.calvinia.cartoon.feature.privivia.PriviViaActivity;

public final class DensityClickListener implements View.OnClickListener {
    public final PriviViaActivity activity;

    public DensityClickListener(PriviViaActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.resetPanels();
        activity.hidePanels();
        activity.binding.densityPanel.setVisibility(View.VISIBLE);
        activity.binding.densityLabel.setTextColor(Color.parseColor("#EDEDED"));
        activity.binding.controlsPanel.setVisibility(View.VISIBLE);
        activity.binding.modePanel.setVisibility(View.GONE);
        // Density is shown as a percentage, and the cast truncates, so 0.257 becomes 25.
        activity.binding.densitySeekBar.setProgress((int) (activity.params.density * 100));
    }
}
