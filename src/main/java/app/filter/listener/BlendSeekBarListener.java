/*
 * Seek bar listener for the blend screen that calls the activity's static render on every progress
 * change.
 */
package app.filter.listener;

import android.widget.SeekBar;

import com.garviria.filterset.activity.TestBlendActivity;

public class BlendSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    
    public final TestBlendActivity activity;
    
    public BlendSeekBarListener(final TestBlendActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onProgressChanged(final SeekBar seekBar, final int n, final boolean b) {
        // The reported progress is not read here, and changes made from code render just as user
        // drags do.
        TestBlendActivity.render(this.activity);
    }
    
    @Override
    public void onStartTrackingTouch(final SeekBar seekBar) {
    }
    
    @Override
    public void onStopTrackingTouch(final SeekBar seekBar) {
    }
}
