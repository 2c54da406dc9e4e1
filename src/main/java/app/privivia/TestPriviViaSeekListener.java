/*
 * Maps seek bar progress onto fields of the test activity's dispersion, choosing the field by
 * which panel is visible, then queues a render refresh on the surface's handler. Point factor and
 * speed update live while dragging. Density updates only when the drag ends.
 */
package app.privivia;

import android.os.Handler;
import android.view.View;
import android.widget.SeekBar;

import com.calvinia.cartoon.feature.privivia.TestPriviViaActivity;
import com.calvinia.cartoon.view.RenderSurfaceView;

public class TestPriviViaSeekListener implements SeekBar.OnSeekBarChangeListener {

    public final TestPriviViaActivity activity;

    public TestPriviViaSeekListener(TestPriviViaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        activity.resetPanels();
        // Progress becomes progress over 100, so 45 gives 0.45. Point factor wins if both panels
        // are visible, and the panels are reset on every change, including changes not made by the
        // user.
        float f = progress * 1.0f / 100f;
        if (activity.binding.pointFactorPanel.getVisibility() == View.VISIBLE) {
            activity.dispersion.pointFactor = f;
            RenderSurfaceView renderSurface = activity.binding.renderSurface;
            DispersionRefreshRunnable refresh = new DispersionRefreshRunnable(this);
            Handler handler = renderSurface.handler;
            // Without a handler the field still changes but no refresh is queued.
            if (handler != null) {
                handler.post(refresh);
            }
        } else if (activity.binding.speedPanel.getVisibility() == View.VISIBLE) {
            activity.dispersion.speed = f;
            RenderSurfaceView renderSurface = activity.binding.renderSurface;
            RenderRefreshRunnable refresh = new RenderRefreshRunnable(this);
            Handler handler = renderSurface.handler;
            if (handler != null) {
                handler.post(refresh);
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // The final position is read from the bar, because this callback has no progress argument.
        float f = seekBar.getProgress() * 1.0f / 100f;
        if (activity.binding.densityPanel.getVisibility() == View.VISIBLE) {
            activity.dispersion.density = f;
            RenderSurfaceView renderSurface = activity.binding.renderSurface;
            DensityRefreshRunnable refresh = new DensityRefreshRunnable(this);
            Handler handler = renderSurface.handler;
            if (handler != null) {
                handler.post(refresh);
            }
        }
    }
}
