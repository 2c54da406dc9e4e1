package modules.app.main.feature.ar.video;

import com.calvinia.cartoon.feature.ar.video.PlainVideoView;

import app.video.listeners.DoubleTouchListener;

/**
 * Two-finger gestures on the video; not consumed (see DoubleTouchListener).
 */
public class PlainGestureListener extends DoubleTouchListener {

    public PlainGestureListener(PlainVideoView view) {
        super(view);
    }
}
