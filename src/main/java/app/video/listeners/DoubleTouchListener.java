package app.video.listeners;

import android.view.View;

import com.calvinia.cartoon.feature.ar.video.TouchPointView;

/**
 * Two-finger gestures on a video player; the clip cannot be scaled or rotated, so they are not
 * consumed. The simple player uses it as is, the AR-save and plain players through their subclasses.
 */
public class DoubleTouchListener implements TouchPointView.GestureListener {
    public final View view;

    public DoubleTouchListener(View view) {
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
