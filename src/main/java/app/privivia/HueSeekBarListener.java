/*
 * Drives the saber body colour from a hue seek bar and saves the project when a drag ends.
 */
package app.privivia;

import android.graphics.Color;
import android.widget.SeekBar;

import com.calvinia.cartoon.feature.privivia.PriviViaActivity;

import app.manager.ProjectManager;
import app.manager.StatsLogger;

public class HueSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final PriviViaActivity activity;
    public final float[] hsvValues;

    public HueSeekBarListener(PriviViaActivity activity, float[] hsvValues) {
        this.activity = activity;
        this.hsvValues = hsvValues;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress is mapped to a hue and then mirrored; for example, 25 gives 90 and then 270.
        // Only the hue slot changes, so saturation and value come from whatever the array already
        // holds.
        hsvValues[0] = progress * 360f / 100;
        hsvValues[0] = 360f - hsvValues[0];
        int color = Color.HSVToColor(hsvValues);
        activity.saberView.currentParam.body.setDiffuseColor(color);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Saving runs once per finished drag rather than on every progress tick, and the
        // colorAdjusted flag keeps the stats event to a single log.
        activity.animateProject.saberParamBean = activity.saberView.currentParam;
        ProjectManager.getInstance().saveProject(activity.animateProject);
        if (!activity.colorAdjusted) {
            StatsLogger.logEvent("动态模板_saber_颜色调节", "2.1");
            activity.colorAdjusted = true;
        }
    }
}
