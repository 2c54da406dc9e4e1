package modules.app.main.feature.ar.video;

import android.view.View;

import com.calvinia.cartoon.feature.ar.video.SimpleVideoView;

/**
 * The play button toggles play and pause (it is selected while paused).
 */
public class SimplePlayClickListener implements View.OnClickListener {
    public final SimpleVideoView view;

    public SimplePlayClickListener(SimpleVideoView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (view.player != null && view.player.isPlaying()) {
            view.pause();
        } else {
            view.play();
        }
    }
}
