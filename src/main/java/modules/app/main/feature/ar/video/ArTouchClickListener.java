package modules.app.main.feature.ar.video;

import android.view.View;

import com.calvinia.cartoon.feature.ar.video.ArSaveVideoView;

/**
 * A tap on the video toggles play and pause (the pause icon shows while paused).
 */
public class ArTouchClickListener implements View.OnClickListener {
    public final ArSaveVideoView view;

    public ArTouchClickListener(ArSaveVideoView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (view.ivPause.getVisibility() == View.VISIBLE) {
            view.play();
        } else {
            view.pause();
        }
    }
}
