/*
 * Selects the second mode: it updates both buttons, stores mode 1 in the params and asks the
 * render view to redraw by posting a ModeRenderRunnable to its handler.
 */
package app.privivia;

import android.os.Handler;
import android.view.View;

import com.calvinia.cartoon.feature.privivia.PriviViaActivity;
import com.calvinia.cartoon.view.RenderSurfaceView;

public final class ModeTwoClickListener implements View.OnClickListener {
    public final PriviViaActivity activity;

    public ModeTwoClickListener(PriviViaActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.binding.modeOneButton.setSelected(false);
        activity.binding.modeTwoButton.setSelected(true);
        activity.params.mode = 1;
        RenderSurfaceView renderView = activity.binding.renderView;
        ModeRenderRunnable renderRunnable = new ModeRenderRunnable(activity);
        Handler handler = renderView.handler;
        // If the render view has no handler yet, the mode is still stored but no redraw is posted.
        if (handler != null) {
            handler.post(renderRunnable);
        }
    }
}
