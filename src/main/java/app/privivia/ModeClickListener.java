/*
 * Switches the preview to mode 0 on tap. It selects the first mode button, deselects the second
 * and sets the render mode, then posts a redraw to the render view's handler.
 */
package app.privivia;

import android.os.Handler;
import android.view.View;

import com.calvinia.cartoon.feature.privivia.PriviViaActivity;
import com.calvinia.cartoon.view.RenderSurfaceView;

public final class ModeClickListener implements View.OnClickListener {
    public final PriviViaActivity activity;

    public ModeClickListener(PriviViaActivity priviViaActivity) {
        this.activity = priviViaActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.binding.modeButtonOne.setSelected(true);
        activity.binding.modeButtonTwo.setSelected(false);
        // Set before the redraw is posted, so the queued render sees the new mode.
        activity.renderParams.mode = 0;
        RenderSurfaceView renderView = activity.binding.renderView;
        ActivityRefreshRunnable refreshRunnable = new ActivityRefreshRunnable(activity);
        Handler handler = renderView.handler;
        // Without a handler the mode and buttons still change, but no redraw is queued.
        if (handler != null) {
            handler.post(refreshRunnable);
        }
    }
}
