package modules.app.main.feature.ar.video;

import com.calvinia.cartoon.feature.ar.video.PlainVideoView;

/**
 * Starts playback once the view is laid out after setVideoPath.
 */
public class PlainPrepareRunnable implements Runnable {
    public final PlainVideoView view;

    public PlainPrepareRunnable(PlainVideoView view) {
        this.view = view;
    }

    @Override
    public void run() {
        if (view.seekBar != null) {
            view.seekBar.setProgress(0);
        }
        view.play();
    }
}
