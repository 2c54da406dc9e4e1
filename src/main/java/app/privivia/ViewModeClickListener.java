/*
 * Click handler that asks the renderer to apply a DispersionSpeedRunnable and switches the screen
 * back from the adjust panel to the preset view.
 */
package app.privivia;

import android.os.Handler;
import android.view.View;

import com.calvinia.cartoon.feature.privivia.TestPriviViaActivity;
import com.calvinia.cartoon.view.RenderSurfaceView;

public final class ViewModeClickListener implements View.OnClickListener {
    public final TestPriviViaActivity activity;

    @Override
    public final void onClick(View view) {
        RenderSurfaceView surfaceView = activity.binding.surfaceView;
        DispersionSpeedRunnable speedTask = new DispersionSpeedRunnable(activity);
        Handler renderHandler = surfaceView.renderHandler;
        // With no render handler yet, the speed task is dropped, but the panel is still hidden.
        if (renderHandler != null) {
            renderHandler.post(speedTask);
        }
        activity.binding.adjustPanelBar.setVisibility(View.GONE);
        // The mask is made invisible rather than gone, so it keeps its layout space while the
        // panel and its bar are removed.
        activity.binding.adjustMask.setVisibility(View.INVISIBLE);
        activity.binding.adjustPanel.setVisibility(View.GONE);
        activity.binding.presetTitleBar.setVisibility(View.VISIBLE);
    }

    public ViewModeClickListener(TestPriviViaActivity activity) {
        this.activity = activity;
    }
}
