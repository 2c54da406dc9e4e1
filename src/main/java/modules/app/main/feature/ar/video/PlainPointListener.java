package modules.app.main.feature.ar.video;

import android.graphics.PointF;

import com.calvinia.cartoon.feature.ar.video.PlainVideoView;
import com.calvinia.cartoon.feature.ar.video.TouchPointView;

/**
 * One-finger touches on the video; the clip itself is not moved, so nothing is done.
 */
public class PlainPointListener implements TouchPointView.PointListener {
    public final PlainVideoView view;

    public PlainPointListener(PlainVideoView view) {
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
