package modules.app.main.feature.ar.video;

import android.graphics.PointF;

import com.calvinia.cartoon.feature.ar.video.ArSaveVideoView;
import com.calvinia.cartoon.feature.ar.video.TouchPointView;

/**
 * One-finger touches on the video; the clip itself is not moved, so nothing is done.
 */
public class ArPointListener implements TouchPointView.PointListener {
    public final ArSaveVideoView view;

    public ArPointListener(ArSaveVideoView view) {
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
