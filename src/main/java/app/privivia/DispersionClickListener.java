package app.privivia;

import android.os.Handler;
import android.view.View;

import com.calvinia.cartoon.feature.privivia.PriviViaActivity;
import com.calvinia.cartoon.feature.privivia.dispersion.bean.DispersionInfo;
import com.calvinia.cartoon.view.RenderSurfaceView;

import app.manager.ProjectManager;

/**
 * Leaves the dispersion editor: refreshes the render, restores the bottom bar and saves the
 * dispersion settings into the project.
 */
public final class DispersionClickListener implements View.OnClickListener {
    public final PriviViaActivity activity;

    @Override
    public final void onClick(View view) {
        PriviViaActivity this_ = this.activity;

        RenderSurfaceView surfaceView = this_.binding.surfaceView;
        RefreshUploadRunnable refreshRunnable = new RefreshUploadRunnable(this_);
        Handler handler = surfaceView.handler;
        // Without a surface handler the refresh is skipped, but the panel changes and the save
        // still happen.
        if (handler != null) {
            handler.post(refreshRunnable);
        }

        this_.binding.dispersionPanel.setVisibility(View.GONE);
        this_.binding.dispersionTopBar.setVisibility(View.INVISIBLE);
        this_.binding.dispersionToolbar.setVisibility(View.GONE);
        this_.binding.bottomBar.setVisibility(View.VISIBLE);

        // A new DispersionInfo is built from the current params before the project is saved.
        this_.project.dispersionInfo = new DispersionInfo(this_.dispersionParams);
        ProjectManager.getInstance().saveProject(this_.project);
    }

    public DispersionClickListener(PriviViaActivity priviViaActivity) {
        this.activity = priviViaActivity;
    }
}
