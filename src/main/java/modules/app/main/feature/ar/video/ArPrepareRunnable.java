package modules.app.main.feature.ar.video;

import com.calvinia.cartoon.feature.ar.video.ArSaveVideoView;

/**
 * Starts playback once the view is laid out after setVideoPath.
 */
public class ArPrepareRunnable implements Runnable {
    public final ArSaveVideoView view;

    public ArPrepareRunnable(ArSaveVideoView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.seekBar.setProgress(0);
        view.play();
    }
}
