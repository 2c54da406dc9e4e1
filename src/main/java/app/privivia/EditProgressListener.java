/*
 * Turns seek bar positions into 0..1 dispersion values and picks the field from whichever panel is
 * visible. Point factor and speed follow the thumb while it moves, but density is written only
 * when the drag ends. Each change posts its own refresh runnable to the render thread when that
 * thread's handler exists.
 */
package app.privivia;

import android.os.Handler;
import android.widget.SeekBar;

import com.calvinia.cartoon.feature.privivia.PriviViaActivity;
import com.calvinia.cartoon.view.RenderSurfaceView;

public class EditProgressListener implements SeekBar.OnSeekBarChangeListener {
    public final PriviViaActivity activity;

    public EditProgressListener(PriviViaActivity priviViaActivity) {
        this.activity = priviViaActivity;
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        activity.pausePreview();
        // Progress 45 gives 0.45. The preview is paused on every change, even when no matching
        // panel is visible.
        float value = (progress * 1.0f) / 100.0f;
        // The point factor panel is checked first, so if it and the speed panel are both visible,
        // speed is left alone.
        if (this.activity.binding.pointFactorPanel.getVisibility() == 0) {
            activity.dispersion.pointFactor = value;
            RenderSurfaceView renderSurfaceView = activity.binding.renderView;
            SaberRunnable saberRunnable = new SaberRunnable(this);
            Handler handler = renderSurfaceView.renderHandler;
            if (handler != null) {
                handler.post(saberRunnable);
            }
        } else if (this.activity.binding.speedPanel.getVisibility() == 0) {
            activity.dispersion.speed = value;
            RenderSurfaceView renderSurfaceView2 = activity.binding.renderView;
            StateResetRunnable stateResetRunnable = new StateResetRunnable(this);
            Handler handler = renderSurfaceView2.renderHandler;
            if (handler != null) {
                handler.post(stateResetRunnable);
            }
        }
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Only the density panel reacts when a drag starts: playback is flagged off and the
        // density tab is marked selected.
        if (this.activity.binding.densityPanel.getVisibility() == 0) {
            activity.playing = false;
            activity.binding.densityTab.setSelected(true);
        }
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Reads the final position once, on release, so 80 becomes 0.8 and density is not
        // rewritten on every intermediate step.
        float progress = (seekBar.getProgress() * 1.0f) / 100.0f;
        if (this.activity.binding.densityPanel.getVisibility() == 0) {
            activity.dispersion.density = progress;
            RenderSurfaceView renderSurfaceView = activity.binding.renderView;
            RenderStateRunnable renderStateRunnable = new RenderStateRunnable(this);
            Handler handler = renderSurfaceView.renderHandler;
            if (handler != null) {
                handler.post(renderStateRunnable);
            }
        }
    }
}
