/*
 * Switches the test screen into preview mode. It pauses and resets playback, shows the bottom
 * controls and divider, hides the top layout, and syncs the seek bar with pointFactor.
 */
package app.privivia;

import android.graphics.Color;
import android.view.View;

import com.calvinia.cartoon.feature.privivia.TestPriviViaActivity;

public final class ShowPreviewClickListener implements View.OnClickListener {
    public final TestPriviViaActivity activity;

    public ShowPreviewClickListener(TestPriviViaActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.pausePreview();
        activity.resetPreview();
        activity.binding.dividerThree.setVisibility(View.VISIBLE);
        activity.binding.tabFiveText.setTextColor(Color.parseColor("#EDEDED"));
        activity.binding.bottomLayout.setVisibility(View.VISIBLE);
        activity.binding.topLayout.setVisibility(View.GONE);
        // The seek bar uses a 0 to 100 scale, e.g. a pointFactor of 0.5 sets it to 50.
        activity.binding.progressSeekBar.setProgress((int) (activity.dispersion.pointFactor * 100.0f));
    }
}
