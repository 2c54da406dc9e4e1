/*
 * Seek bar listener for the exposure screen. Every progress change triggers the activity's render.
 */
package app.filter.listener;

import android.widget.SeekBar;

import com.garviria.filterset.activity.TestExposureActivity;

public class ExposureSeekBarListener implements SeekBar.OnSeekBarChangeListener
{
    public final TestExposureActivity activity;

    public ExposureSeekBarListener(final TestExposureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(final SeekBar seekBar, final int progress, final boolean fromUser) {
        int state = TestExposureActivity.state;
        // Neither the progress value nor fromUser is checked, so changes set from code also cause
        // a render.
        this.activity.render();
    }

    @Override
    public void onStartTrackingTouch(final SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(final SeekBar seekBar) {
    }
}
