package app.privivia;

import android.os.Handler;
import android.widget.SeekBar;

import com.calvinia.cartoon.feature.privivia.PriviViaActivity;
import com.calvinia.cartoon.view.RenderSurfaceView;

/**
 * One seek bar serves the point-factor, speed and density panels. The visible panel decides which
 * field changes. Progress maps to value / 100, so 35 gives 0.35.
 */
public class EditProgressListener implements SeekBar.OnSeekBarChangeListener {
    public final PriviViaActivity activity;

    public EditProgressListener(PriviViaActivity priviViaActivity) {
        this.activity = priviViaActivity;
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        PriviViaActivity priviViaActivity = this.activity;
        // Pauses on every change, including programmatic ones, because fromUser is not checked.
        priviViaActivity.pausePreview();
        float value = (progress * 1.0f) / 100.0f;
        // Point factor is checked before speed. If both panels are visible, only point factor is
        // updated.
        if (this.activity.binding.pointFactorPanel.getVisibility() == 0) {
            PriviViaActivity priviViaActivity2 = this.activity;
            priviViaActivity2.dispersion.pointFactor = value;
            RenderSurfaceView renderSurfaceView = priviViaActivity2.binding.renderView;
            SaberRunnable saberRunnable = new SaberRunnable(this);
            Handler handler = renderSurfaceView.renderHandler;
            // With no render handler, the value is still stored but no redraw is posted.
            if (handler != null) {
                handler.post(saberRunnable);
            }
        } else if (this.activity.binding.speedPanel.getVisibility() == 0) {
            PriviViaActivity priviViaActivity3 = this.activity;
            priviViaActivity3.dispersion.speed = value;
            RenderSurfaceView renderSurfaceView2 = priviViaActivity3.binding.renderView;
            StateResetRunnable stateResetRunnable = new StateResetRunnable(this);
            Handler handler = renderSurfaceView2.renderHandler;
            if (handler != null) {
                handler.post(stateResetRunnable);
            }
        }
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Only stops playback and marks the density tab. Density itself is written on release, not
        // while dragging.
        if (this.activity.binding.densityPanel.getVisibility() == 0) {
            PriviViaActivity priviViaActivity = this.activity;
            priviViaActivity.playing = false;
            priviViaActivity.binding.densityTab.setSelected(true);
        }
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Reads the final position, so intermediate drag values never reach density.
        float progress = (seekBar.getProgress() * 1.0f) / 100.0f;
        if (this.activity.binding.densityPanel.getVisibility() == 0) {
            PriviViaActivity priviViaActivity = this.activity;
            priviViaActivity.dispersion.density = progress;
            RenderSurfaceView renderSurfaceView = priviViaActivity.binding.renderView;
            RenderStateRunnable renderStateRunnable = new RenderStateRunnable(this);
            Handler handler = renderSurfaceView.renderHandler;
            if (handler != null) {
                handler.post(renderStateRunnable);
            }
        }
    }
}
