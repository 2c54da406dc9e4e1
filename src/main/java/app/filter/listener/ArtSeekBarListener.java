/*
 * Seek bar listener for the art screen that re-renders the activity's current art whenever the
 * bar's progress changes.
 */
package app.filter.listener;

import android.widget.SeekBar;

import com.garviria.filterset.activity.TestArtActivity;

public class ArtSeekBarListener implements SeekBar.OnSeekBarChangeListener
{
    public final TestArtActivity activity;

    public ArtSeekBarListener(final TestArtActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(final SeekBar seekBar, final int progress, final boolean fromUser) {
        // fromUser is not checked, so changing progress from code also triggers a render. The
        // progress value is not passed on; render receives only currentArt.
        this.activity.render(this.activity.currentArt);
    }

    @Override
    public void onStartTrackingTouch(final SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(final SeekBar seekBar) {
    }
}
