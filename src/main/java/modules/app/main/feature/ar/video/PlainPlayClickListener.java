/*
 * Toggles playback of a PlainVideoView from its play button and keeps the button's selected state
 * in step with it.
 */
package modules.app.main.feature.ar.video;

import android.view.View;
import android.widget.ImageView;

import com.calvinia.cartoon.feature.ar.video.PlainVideoView;

/**
 * The play button toggles play and pause; it is selected while playing.
 */
public class PlainPlayClickListener implements View.OnClickListener {
    public final PlainVideoView view;
    public final ImageView btnPlay;

    public PlainPlayClickListener(PlainVideoView view, ImageView btnPlay) {
        this.view = view;
        this.btnPlay = btnPlay;
    }

    @Override
    public void onClick(View v) {
        // A null player counts as not playing, so a tap in that case calls play.
        boolean playing = view.player != null && view.player.isPlaying();
        if (playing) {
            view.pause();
        } else {
            view.play();
        }
        // Uses the state from before the toggle: if it was playing, the pause leaves the button
        // deselected.
        btnPlay.setSelected(!playing);
    }
}
