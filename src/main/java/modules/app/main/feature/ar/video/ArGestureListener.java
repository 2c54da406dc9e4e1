package modules.app.main.feature.ar.video;

import com.calvinia.cartoon.feature.ar.video.ArSaveVideoView;

import app.video.listeners.DoubleTouchListener;

/**
 * Two-finger gestures on the video; not consumed (see DoubleTouchListener).
 */
public class ArGestureListener extends DoubleTouchListener {

    public ArGestureListener(ArSaveVideoView view) {
        super(view);
    }
}
