package app.album.facerecognition;

import com.calvinia.cartoon.feature.album.facerecgnition.TestFaceNeckActivity;

/**
 * Auto-zoom onto the single face of TestFaceNeckActivity: scale about a point plus a shift, both
 * growing with the animated value (see ArPreviewStarter).
 */
public class ZoomAnimationUpdater extends ArPreviewStarter {

    public ZoomAnimationUpdater(TestFaceNeckActivity activity, float scale, float[] point, float translateX, float translateY) {
        super(activity, scale, point, translateX, translateY);
    }
}
