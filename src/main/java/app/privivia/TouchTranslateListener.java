/*
 * Turns drags on the test screen into a dispersion direction. Only move events act, and only while
 * the dispersion panel is visible. The touch point is divided by the canvas size, a new Dispersion
 * is built from the updated params, the activity is updated, and an apply task is posted to the
 * render view's handler.
 */
package app.privivia;

import android.graphics.PointF;
import android.os.Handler;

import com.calvinia.cartoon.feature.privivia.TestPriviViaActivity;
import com.calvinia.cartoon.feature.privivia.dispersion.bean.Dispersion;
import com.calvinia.cartoon.feature.privivia.dispersion.view.TouchEventTranView;
import com.calvinia.cartoon.view.RenderSurfaceView;

public class TouchTranslateListener implements TouchEventTranView.TouchListener {
    public final TestPriviViaActivity activity;

    public TouchTranslateListener(TestPriviViaActivity testPriviViaActivity) {
        this.activity = testPriviViaActivity;
    }

    /**
     * Down and up events are ignored; only moves change the direction.
     */
    @Override // com.calvinia.cartoon.feature.privivia.dispersion.view.TouchEventTranView.TouchListener
    public final void onTouchDown(PointF pointF) {
    }

    @Override // com.calvinia.cartoon.feature.privivia.dispersion.view.TouchEventTranView.TouchListener
    public final void onTouchMove(PointF pointF) {
        // Moves are ignored while the panel is hidden or gone.
        if (this.activity.binding.dispersionPanel.getVisibility() == 0) {
            // Each coordinate becomes a fraction of the canvas size, e.g. x 270 on a 1080-wide
            // canvas gives 0.25; points outside the canvas fall outside 0 to 1.
            activity.params.direction.x = pointF.x / ((float) activity.binding.canvasView.getWidth());
            TestPriviViaActivity testPriviViaActivity2 = this.activity;
            testPriviViaActivity2.params.direction.y = pointF.y / ((float) testPriviViaActivity2.binding.canvasView.getHeight());
            // Built after both coordinates change, so the new Dispersion sees the full direction.
            this.activity.dispersion = new Dispersion(this.activity.params);
            TestPriviViaActivity testPriviViaActivity3 = this.activity;
            // The activity is updated before the apply task is posted, so the task sees the new
            // params.
            testPriviViaActivity3.updateDispersion(testPriviViaActivity3.params);
            RenderSurfaceView renderView = this.activity.binding.renderView;
            ApplyDispersionTaskRunnable applyRunnable = new ApplyDispersionTaskRunnable(this);
            Handler handler = renderView.handler;
            // Without a handler the params and dispersion still change, but nothing is applied to
            // the render.
            if (handler != null) {
                handler.post(applyRunnable);
            }
        }
    }

    @Override // com.calvinia.cartoon.feature.privivia.dispersion.view.TouchEventTranView.TouchListener
    public final void onTouchUp(PointF pointF) {
    }
}
