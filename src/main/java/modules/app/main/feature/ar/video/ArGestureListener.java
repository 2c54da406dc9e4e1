package modules.app.main.feature.ar.video;

import com.calvinia.cartoon.feature.ar.video.ArSaveVideoView;
import com.calvinia.cartoon.feature.ar.video.TouchPointView;

/**
 * Two-finger gestures on the video; the clip cannot be scaled or rotated, so they are not
 * consumed.
 */
public class ArGestureListener implements TouchPointView.GestureListener {
    public final ArSaveVideoView view;

    public ArGestureListener(ArSaveVideoView view) {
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
