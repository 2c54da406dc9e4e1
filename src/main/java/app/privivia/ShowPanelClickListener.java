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
        testPriviViaActivity.binding.adjustPanel.setVisibility(View.VISIBLE);
        testPriviViaActivity.binding.titleText.setTextColor(Color.parseColor("#EDEDED"));
        testPriviViaActivity.binding.doneButton.setVisibility(View.GONE);
        testPriviViaActivity.binding.listPanel.setVisibility(View.VISIBLE);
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
