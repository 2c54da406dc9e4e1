/*
 * On click, resets the test screen's state and panel, shows the panel and confirm button, hides
 * the back button and sets the title color.
 */
package app.privivia;

import android.graphics.Color;
import android.view.View;

import com.calvinia.cartoon.feature.privivia.TestPriviViaActivity;

public final class ModeResetClickListener implements View.OnClickListener {
    public final TestPriviViaActivity activity;

    public ModeResetClickListener(TestPriviViaActivity testPriviViaActivity) {
        this.activity = testPriviViaActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.resetState();
        activity.refreshPanel();
        activity.binding.panelLayout.setVisibility(View.VISIBLE);
        activity.binding.titleText.setTextColor(Color.parseColor("#EDEDED"));
        activity.binding.confirmButton.setVisibility(View.VISIBLE);
        activity.binding.backButton.setVisibility(View.GONE);
        // The seek bar counts in hundredths of speed, e.g. speed 0.75 gives progress 75; the int
        // cast drops any fraction.
        activity.binding.speedSeekBar.setProgress((int) (activity.params.speed * 100.0f));
    }
}
