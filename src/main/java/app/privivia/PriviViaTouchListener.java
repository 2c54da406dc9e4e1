/*
 * Turns a direction drag on the dispersion touch view into a new dispersion direction, measured
 * relative to the view's size. It then reapplies the dispersion, queues a render refresh and saves
 * it to the project. Only the direction callback does any work; start and end are ignored.
 */
package app.privivia;

import android.graphics.PointF;
import android.os.Handler;
import android.view.View;

import com.calvinia.cartoon.feature.privivia.PriviViaActivity;
import com.calvinia.cartoon.feature.privivia.dispersion.bean.Dispersion;
import com.calvinia.cartoon.feature.privivia.dispersion.bean.DispersionInfo;
import com.calvinia.cartoon.feature.privivia.dispersion.view.TouchEventTranView;
import com.calvinia.cartoon.view.RenderSurfaceView;

import app.manager.ProjectManager;

public class PriviViaTouchListener implements TouchEventTranView.TouchListener {

    public final PriviViaActivity activity;

    public PriviViaTouchListener(PriviViaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTouchStart(PointF point) {

    }

    @Override
    public void onDirectionChanged(PointF point) {
        // Drags are ignored while the touch view is hidden, so a hidden panel changes nothing.
        if (activity.binding.touchView.getVisibility() != View.VISIBLE) return;
        // Coordinates become fractions of the view: x 270 on a 1080-wide view gives 0.25, and a
        // zero-size view gives infinity or NaN.
        activity.dispersion.direction.x = point.x / (float) activity.binding.touchView.getWidth();
        activity.dispersion.direction.y = point.y / (float) activity.binding.touchView.getHeight();
        // tempDispersion is a fresh copy, and the saved DispersionInfo is built from that copy.
        activity.tempDispersion = new Dispersion(activity.dispersion);
        activity.applyDispersion(activity.dispersion);
        RenderSurfaceView renderSurface = activity.binding.renderView;
        RefreshFilterRunnable refresh = new RefreshFilterRunnable(this);
        Handler handler = renderSurface.handler;
        // Without a handler the refresh is skipped, but the project is still saved.
        if (handler != null) {
            handler.post(refresh);
        }
        activity.projectAnimate.dispersionInfo = new DispersionInfo(activity.tempDispersion);
        ProjectManager.getInstance().saveProject(activity.projectAnimate);
    }

    @Override
    public void onTouchEnd(PointF point) {

    }
}
