/*
 * Connects a SeekBar to a SimpleVideoView. Touch start records whether the clip was playing and
 * pauses it. Each user move seeks the player, and touch end resumes only a clip that was playing
 * before.
 */
package app.video.listeners;

import android.widget.SeekBar;

import com.calvinia.cartoon.feature.ar.video.SimpleVideoView;

/**
 * Dragging the seek bar pauses, seeks (progress counts from startTime) and resumes a clip that was
 * playing.
 */
public class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final SimpleVideoView view;
    /**
     * Set at touch start and read at touch end; it is captured before pause() changes the player's
     * state.
     */
    public boolean wasPlaying;

    public SeekBarListener(SimpleVideoView view) {
        this.view = view;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress changes made by code rather than by the user are skipped, so updates from
        // playback do not trigger seeks.
        if (!fromUser) {
            return;
        }
        // Progress counts from startTime: with startTime 5000 and progress 1200, the seek goes to
        // 6200.
        view.playPosition = view.startTime + progress;
        if (view.player != null) {
            view.player.seekTo(view.playPosition);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        wasPlaying = view.player != null && view.player.isPlaying();
        view.pause();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (wasPlaying) {
            view.play();
        }
    }
}
