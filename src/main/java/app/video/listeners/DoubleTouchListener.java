package app.video.listeners;

import com.calvinia.cartoon.feature.ar.video.SimpleVideoView;
import com.calvinia.cartoon.feature.ar.video.TouchPointView;

/**
 * Two-finger gestures on the simple player; the clip cannot be scaled or rotated, so they are
 * not consumed.
 */
public class DoubleTouchListener implements TouchPointView.GestureListener {
    public final SimpleVideoView view;

    public DoubleTouchListener(SimpleVideoView view) {
        this.view = view;
    }

    @Override
    public void onTwoTouchStart() {
    }

    @Override
    public void onTwoTouchEnd() {
    }

    @Override
    public boolean onRotate(float rotation) {
        return false;
    }

    @Override
    public void onScale(float scale) {
    }

    @Override
    public int onPan(float dx, float dy) {
        return 0;
    }
}
