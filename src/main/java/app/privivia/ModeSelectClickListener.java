/*
 * Opens the mode picker: it hides the other panels, shows and highlights the mode area, swaps the
 * controls panel for the mode panel, and marks the button of the current mode as selected.
 */
package app.privivia;

import android.graphics.Color;
import android.view.View;

import com.calvinia.cartoon.feature.privivia.PriviViaActivity;

public final class ModeSelectClickListener implements View.OnClickListener {
    public final PriviViaActivity activity;

    public ModeSelectClickListener(PriviViaActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.hidePanels();
        activity.binding.modeLayout.setVisibility(View.VISIBLE);
        activity.binding.modeLabel.setTextColor(Color.parseColor("#EDEDED"));
        activity.binding.controlsPanel.setVisibility(View.GONE);
        activity.binding.modePanel.setVisibility(View.VISIBLE);
        // Only mode 0 selects the first button; any other stored value selects the second.
        if (activity.params.mode == 0) {
            activity.binding.modeOneButton.setSelected(true);
            activity.binding.modeTwoButton.setSelected(false);
        } else {
            activity.binding.modeOneButton.setSelected(false);
            activity.binding.modeTwoButton.setSelected(true);
        }
    }
}
