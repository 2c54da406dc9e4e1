/*
 * Turns pinch scaling on the test screen into a change of the dispersion's size scale while the
 * size panel is visible. It applies the new size at once and queues an apply on the surface's
 * handler. The other callbacks do nothing: scale begin returns false and the touch mode is always
 * 0.
 */
package app.privivia;

import android.os.Handler;
import android.view.View;

import com.calvinia.cartoon.feature.privivia.TestPriviViaActivity;
import com.calvinia.cartoon.feature.privivia.dispersion.bean.Dispersion;
import com.calvinia.cartoon.feature.privivia.dispersion.view.TouchEventTranView;
import com.calvinia.cartoon.view.RenderSurfaceView;

public class TestPriviViaTouchListener implements TouchEventTranView.ScaleListener {

    public final TestPriviViaActivity activity;

    public TestPriviViaTouchListener(TestPriviViaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTouchStart() {

    }

    @Override
    public void onTouchEnd() {

    }

    @Override
    public boolean onScaleBegin(float deltaScale) {
        return false;
    }

    @Override
    public void onScaleChanged(float deltaScale) {
        if (activity.binding.sizePanel.getVisibility() != View.VISIBLE) return;
        // Each delta counts double and the result is clamped to 0..2. From 1.0, a delta of 0.3
        // gives 1.6, and a delta of 0.6 gives 2.2, which is clamped to 2.
        activity.dispersion.sizeScale = Math.min(2f, Math.max(0f, activity.dispersion.sizeScale + deltaScale * 2f));
        TestPriviViaActivity.applyDispersion(activity, activity.dispersion);
        // copyDispersion is a fresh snapshot taken after the change.
        activity.copyDispersion = new Dispersion(activity.dispersion);
        RenderSurfaceView renderSurface = activity.binding.renderSurface;
        ApplyDispersionRunnable apply = new ApplyDispersionRunnable(this);
        Handler handler = renderSurface.handler;
        if (handler != null) {
            handler.post(apply);
        }
    }

    @Override
    public int getTouchMode(float x, float y) {
        return 0;
    }
}
