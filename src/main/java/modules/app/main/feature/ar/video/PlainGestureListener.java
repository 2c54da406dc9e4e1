package modules.app.main.feature.ar.video;

import com.calvinia.cartoon.feature.ar.video.PlainVideoView;
import com.calvinia.cartoon.feature.ar.video.TouchPointView;

/**
 * Two-finger gestures on the video; the clip cannot be scaled or rotated, so they are not
 * consumed.
 */
public class PlainGestureListener implements TouchPointView.GestureListener {
    public final PlainVideoView view;

    public PlainGestureListener(PlainVideoView view) {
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
