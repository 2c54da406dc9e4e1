package app.video.listeners;

import android.graphics.PointF;

import com.calvinia.cartoon.feature.ar.video.SimpleVideoView;
import com.calvinia.cartoon.feature.ar.video.TouchPointView;

/**
 * One-finger touches on the simple player; the clip is not moved, so nothing is done.
 */
public class PanTouchListener implements TouchPointView.PointListener {
    public final SimpleVideoView view;

    public PanTouchListener(SimpleVideoView view) {
        this.view = view;
    }

    @Override
    public void onPointerDown(PointF point) {
    }

    @Override
    public void onPointerUp(PointF point) {
    }

    @Override
    public void onPointerMove(PointF point) {
    }
}
