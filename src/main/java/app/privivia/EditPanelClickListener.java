/*
 * Switches the editor to the speed panel. It hides the other panels, resets the tabs, highlights
 * the speed tab and loads the current item's speed into the seek bar.
 */
package app.privivia;

import android.graphics.Color;
import android.view.View;

import com.calvinia.cartoon.feature.privivia.PriviViaActivity;

public final class EditPanelClickListener implements View.OnClickListener {
    public final PriviViaActivity activity;

    @Override
    public final void onClick(View view) {
        activity.hidePanels();
        activity.resetTabs();

        activity.binding.speedIndicator.setVisibility(View.VISIBLE);
        activity.binding.tvSpeed.setTextColor(Color.parseColor("#EDEDED"));

        activity.binding.speedPanel.setVisibility(View.VISIBLE);
        activity.binding.mainPanel.setVisibility(View.GONE);
        // The speed is scaled by 100 and truncated by the int cast, so 1.5 gives 150 and 0.999
        // gives 99.
        activity.binding.speedSeekBar.setProgress((int) (activity.currentItem.speed * 100));
    }

    public EditPanelClickListener(PriviViaActivity priviViaActivity) {
        this.activity = priviViaActivity;
    }
}
