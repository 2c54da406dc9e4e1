/*
 * Click handler that opens the adjust panel. Other panels are hidden first, then the adjust and
 * list panels are shown, the done button is removed, and the mode buttons are set from the
 * dispersion's mode.
 */
package app.privivia;

import android.graphics.Color;
import android.view.View;

import com.calvinia.cartoon.feature.privivia.TestPriviViaActivity;

public final class ShowPanelClickListener implements View.OnClickListener {
    public final TestPriviViaActivity activity;

    public ShowPanelClickListener(TestPriviViaActivity testPriviViaActivity) {
        this.activity = testPriviViaActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Hiding runs first so that it cannot undo the panels shown after it.
        activity.hidePanels();
        activity.binding.adjustPanel.setVisibility(View.VISIBLE);
        activity.binding.titleText.setTextColor(Color.parseColor("#EDEDED"));
        activity.binding.doneButton.setVisibility(View.GONE);
        activity.binding.listPanel.setVisibility(View.VISIBLE);
        // Mode 0 selects the normal button and any other value selects custom, so exactly one
        // button stays selected.
        if (activity.dispersion.mode == 0) {
            activity.binding.modeNormalButton.setSelected(true);
            activity.binding.modeCustomButton.setSelected(false);
            return;
        }
        activity.binding.modeNormalButton.setSelected(false);
        activity.binding.modeCustomButton.setSelected(true);
    }
}
