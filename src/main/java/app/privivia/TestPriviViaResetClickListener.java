/*
 * Resets the test screen's panels and selection, then opens the density panel with a highlighted
 * label. It shows panel C in place of panel B and syncs the density seek bar.
 */
package app.privivia;

import android.graphics.Color;
import android.view.View;

import com.calvinia.cartoon.feature.privivia.TestPriviViaActivity;

public final class TestPriviViaResetClickListener implements View.OnClickListener {

    public final TestPriviViaActivity activity;

    public TestPriviViaResetClickListener(TestPriviViaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View it) {
        // The resets run first, so the visibility changes below override whatever they set.
        activity.resetPanels();
        activity.resetSelection();
        activity.binding.densityPanel.setVisibility(View.VISIBLE);
        activity.binding.densityLabel.setTextColor(Color.parseColor("#EDEDED"));
        activity.binding.panelC.setVisibility(View.VISIBLE);
        activity.binding.panelB.setVisibility(View.GONE);
        // Density is shown in hundredths: 0.6 becomes progress 60, truncated by the cast.
        activity.binding.densitySeekBar.setProgress((int) (activity.dispersion.density * 100f));
    }
}
