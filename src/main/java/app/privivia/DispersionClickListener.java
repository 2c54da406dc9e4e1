/*
 * Confirms the dispersion edit. It asks the render surface to refresh, swaps the dispersion
 * controls for the bottom bar, and saves the current dispersion parameters into the project
 * through ProjectManager.
 */
package app.privivia;

import android.os.Handler;
import android.view.View;

import com.calvinia.cartoon.feature.privivia.PriviViaActivity;
import com.calvinia.cartoon.feature.privivia.dispersion.bean.DispersionInfo;
import com.calvinia.cartoon.view.RenderSurfaceView;

import app.manager.ProjectManager;

public final class DispersionClickListener implements View.OnClickListener {
    public final PriviViaActivity activity;

    @Override
    public final void onClick(View view) {

        RenderSurfaceView surfaceView = activity.binding.surfaceView;
        RefreshUploadRunnable refreshRunnable = new RefreshUploadRunnable(activity);
        Handler handler = surfaceView.handler;
        // The refresh goes to the surface's own handler. When that handler is null the refresh is
        // skipped, but the view changes and the save below still run.
        if (handler != null) {
            handler.post(refreshRunnable);
        }

        activity.binding.dispersionPanel.setVisibility(View.GONE);
        activity.binding.dispersionTopBar.setVisibility(View.INVISIBLE);
        activity.binding.dispersionToolbar.setVisibility(View.GONE);
        activity.binding.bottomBar.setVisibility(View.VISIBLE);

        // A DispersionInfo built from the activity's parameters is stored on the project before
        // saveProject, so the saved project holds them.
        activity.project.dispersionInfo = new DispersionInfo(activity.dispersionParams);
        ProjectManager.getInstance().saveProject(activity.project);
    }

    public DispersionClickListener(PriviViaActivity priviViaActivity) {
        this.activity = priviViaActivity;
    }
}
