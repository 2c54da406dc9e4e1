/*
 * Timer-driven playback tick. Each run raises the static DispersionExporter.strength, which
 * PriviViaRenderer turns into its render time, and asks the render view for a new frame.
 */
package app.privivia;

import com.calvinia.cartoon.feature.privivia.TestPriviViaActivity;

import java.util.TimerTask;

import app.feature.export.effect.DispersionExporter;

public class PlaybackTimerTask extends TimerTask {
    public final TestPriviViaActivity activity;

    public PlaybackTimerTask(TestPriviViaActivity testPriviViaActivity) {
        this.activity = testPriviViaActivity;
    }

    @Override // java.util.TimerTask, java.lang.Runnable
    public void run() {
        // Advance the shared animation progress by one tick and redraw
        DispersionExporter.strength += 0.0068750004f;
        // Nothing here bounds or resets strength, so it keeps growing across runs.
        activity.binding.renderView.requestRender();
    }
}
