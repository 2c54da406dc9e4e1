/*
 * Touch listener for the dispersion view that acts only on pinch scaling. A pinch changes
 * sizeScale, pushes the change into the activity, refreshes the preview on the render thread and
 * saves the project. Hit tests always report 0, scrolls are not consumed, and touch start and end
 * do nothing.
 */
package app.privivia;

import android.os.Handler;

import com.calvinia.cartoon.feature.privivia.PriviViaActivity;
import com.calvinia.cartoon.feature.privivia.dispersion.bean.Dispersion;
import com.calvinia.cartoon.feature.privivia.dispersion.bean.DispersionInfo;
import com.calvinia.cartoon.feature.privivia.dispersion.view.TouchEventTranView;
import com.calvinia.cartoon.view.RenderSurfaceView;

import app.manager.ProjectManager;

public class DispersionTouchListener implements TouchEventTranView.TouchListener {
    public final PriviViaActivity activity;

    public DispersionTouchListener(PriviViaActivity priviViaActivity) {
        this.activity = priviViaActivity;
    }

    @Override // com.calvinia.cartoon.feature.privivia.dispersion.view.TouchEventTranView.TouchListener
    public int onHitTest(float x, float y) {
        return 0;
    }

    @Override // com.calvinia.cartoon.feature.privivia.dispersion.view.TouchEventTranView.TouchListener
    public void onScale(float delta) {
        // 0 is View.VISIBLE; scale gestures are ignored while the touch view is hidden.
        if (this.activity.binding.touchView.getVisibility() == 0) {
            Dispersion dispersion = this.activity.dispersion;
            // Doubles the gesture delta and clamps sizeScale to 0..2. From 1.5, a delta of 0.3
            // gives 2.1, stored as 2.0. From 0.5, a delta of -0.5 gives -0.5, stored as 0.
            dispersion.sizeScale = Math.min(Math.max(0.0f, (delta * 2.0f) + dispersion.sizeScale), 2.0f);
            PriviViaActivity.updateDispersion(activity, activity.dispersion);
            // The snapshot is taken after updateDispersion, so the DispersionInfo saved below
            // matches what was applied.
            this.activity.dispersionCopy = new Dispersion(this.activity.dispersion);
            RenderSurfaceView renderSurfaceView = this.activity.binding.renderView;
            PreviewRefreshRunnable previewRefreshRunnable = new PreviewRefreshRunnable(this);
            Handler handler = renderSurfaceView.renderHandler;
            if (handler != null) {
                handler.post(previewRefreshRunnable);
            }
            PriviViaActivity priviViaActivity2 = this.activity;
            priviViaActivity2.animateProject.dispersionInfo = new DispersionInfo(priviViaActivity2.dispersionCopy);
            // The project is written on every scale event, even when the preview refresh was
            // skipped for lack of a handler.
            ProjectManager.getInstance().saveProject(this.activity.animateProject);
        }
    }

    @Override // com.calvinia.cartoon.feature.privivia.dispersion.view.TouchEventTranView.TouchListener
    public boolean onScroll(float distance) {
        return false;
    }

    @Override // com.calvinia.cartoon.feature.privivia.dispersion.view.TouchEventTranView.TouchListener
    public void onTouchEnd() {
    }

    @Override // com.calvinia.cartoon.feature.privivia.dispersion.view.TouchEventTranView.TouchListener
    public void onTouchStart() {
    }
}
