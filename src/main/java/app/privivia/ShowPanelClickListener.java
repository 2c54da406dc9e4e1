package app.privivia;

import android.graphics.Color;
import android.view.View;

import com.calvinia.cartoon.feature.privivia.TestPriviViaActivity;

/**
 * Opens the adjust and list panels, hides the done button, and syncs the mode buttons with the
 * current dispersion mode.
 */
public final class ShowPanelClickListener implements View.OnClickListener {
    public final TestPriviViaActivity activity;

    public ShowPanelClickListener(TestPriviViaActivity testPriviViaActivity) {
        this.activity = testPriviViaActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        TestPriviViaActivity testPriviViaActivity = this.activity;
        testPriviViaActivity.hidePanels();
        // Visibility 0 is View.VISIBLE and 8 is View.GONE.
        testPriviViaActivity.binding.adjustPanel.setVisibility(0);
        testPriviViaActivity.binding.titleText.setTextColor(Color.parseColor("#EDEDED"));
        testPriviViaActivity.binding.doneButton.setVisibility(8);
        testPriviViaActivity.binding.listPanel.setVisibility(0);
        // Mode 0 selects the normal button. Any other mode selects custom, so exactly one button
        // is selected.
        if (testPriviViaActivity.dispersion.mode == 0) {
            testPriviViaActivity.binding.modeNormalButton.setSelected(true);
            testPriviViaActivity.binding.modeCustomButton.setSelected(false);
            return;
        }
        testPriviViaActivity.binding.modeNormalButton.setSelected(false);
        testPriviViaActivity.binding.modeCustomButton.setSelected(true);
    }
}
