/*
 * Turns user drags on the AR view's seek bar into an absolute position and seeks the view's player
 * there.
 */
package modules.app.main.feature.ar.video;

import android.widget.SeekBar;

import com.calvinia.cartoon.feature.ar.video.ArSaveVideoView;

/**
 * Dragging the seek bar moves the paused position; progress counts from the view's startTime.
 */
public class ArSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final ArSaveVideoView view;

    public ArSeekBarListener(ArSaveVideoView view) {
        this.view = view;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Ignores changes that did not come from the user, such as setProgress(0) in
        // ArPrepareRunnable, so they do not cause seeks.
        if (!fromUser) {
            return;
        }
        // Progress is counted from startTime: with startTime 2000 and progress 500, the position
        // becomes 2500.
        view.playPosition = view.startTime + progress;
        if (view.player != null) {
            view.player.seekTo(view.playPosition);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
