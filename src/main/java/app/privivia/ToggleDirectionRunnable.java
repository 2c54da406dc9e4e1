/*
 * Flips the test activity between two direction presets, updates both faces, applies the new mode
 * and posts a redraw to the surface view's handler.
 */
package app.privivia;

import android.graphics.PointF;
import android.os.Handler;

import com.calvinia.cartoon.feature.privivia.TestPriviViaActivity;
import com.calvinia.cartoon.view.RenderSurfaceView;

public final class ToggleDirectionRunnable implements Runnable {
    public final TestPriviViaActivity activity;

    public ToggleDirectionRunnable(TestPriviViaActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Switch between the two direction presets
        int mode;
        // Only 0 flips to 1; any other value, such as 1 or 5, becomes 0.
        if (activity.directionMode == 0) {
            mode = 1;
        } else {
            mode = 0;
        }
        activity.directionMode = mode;
        if (mode == 0) {
            // Both faces share the broken flag, but only the left face gets a direction.
            activity.leftFace.direction = new PointF(0.8F, 0.8F);
            activity.leftFace.isBroken = false;
            activity.rightFace.isBroken = false;
        } else {
            activity.leftFace.direction = new PointF(0.2F, 0.8F);
            activity.leftFace.isBroken = true;
            activity.rightFace.isBroken = true;
        }
        activity.applyDirectionMode(activity.directionMode);
        RenderSurfaceView surfaceView = activity.binding.surfaceView;
        DirectionRenderRunnable renderRunnable = new DirectionRenderRunnable(activity);
        Handler handler = surfaceView.handler;
        // Without a handler, the state is still updated but no redraw is posted.
        if (handler != null) {
            handler.post(renderRunnable);
        }
    }
}
