package app.privivia;

import android.graphics.Color;
import android.view.View;

import com.calvinia.cartoon.feature.privivia.PriviViaActivity;

/**
 * Switches the edit screen from the main panel to the speed panel.
 */
public final class EditPanelClickListener implements View.OnClickListener {
    public final PriviViaActivity activity;

    @Override
    public final void onClick(View view) {
        PriviViaActivity this_ = this.activity;
        // Panels and tabs are reset first, so only the speed tab ends up highlighted.
        this_.hidePanels();
        this_.resetTabs();

        this_.binding.speedIndicator.setVisibility(View.VISIBLE);
        this_.binding.tvSpeed.setTextColor(Color.parseColor("#EDEDED"));

        this_.binding.speedPanel.setVisibility(View.VISIBLE);
        this_.binding.mainPanel.setVisibility(View.GONE);
        // Speed is scaled by 100 and truncated for the seek bar. For example, 1.5 becomes 150.
        this_.binding.speedSeekBar.setProgress((int) (this_.currentItem.speed * 100));
    }

    public EditPanelClickListener(PriviViaActivity priviViaActivity) {
        this.activity = priviViaActivity;
    }
}
