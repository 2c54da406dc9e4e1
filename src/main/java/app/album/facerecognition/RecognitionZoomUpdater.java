package app.album.facerecognition;

import android.animation.ValueAnimator;
import android.graphics.Matrix;

import com.calvinia.cartoon.feature.album.facerecgnition.FaceRecognitionActivity;

public class RecognitionZoomUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final FaceRecognitionActivity activity;
    public final float scale;
    public final float[] point;
    public final float translateX;
    public final float translateY;

    public RecognitionZoomUpdater(final FaceRecognitionActivity activity, final float scale, final float[] point, final float translateX, final float translateY) {
        this.activity = activity;
        this.scale = scale;
        this.point = point;
        this.translateX = translateX;
        this.translateY = translateY;
    }

    @Override
    public void onAnimationUpdate(final ValueAnimator animator) {
        // The animated value is cast to Float, so the animator must produce floats.
        final float fraction = (Float) animator.getAnimatedValue();
        // Each frame starts from a new copy of baseMatrix, so the result depends only on the
        // current fraction, not on earlier frames.
        final Matrix matrix = new Matrix(this.activity.baseMatrix);
        final float targetScale = this.scale;
        // The scale goes linearly from 1 to scale. For example, with scale 2 and fraction 0.25,
        // the current scale is 1 + 1 × 0.25 = 1.25.
        final float currentScale = (float) (1.0 + (targetScale - 1.0) * fraction);
        matrix.postScale(currentScale, currentScale, this.point[0], this.point[1]);
        // The translation is added after scaling, so its amounts are in view pixels and are not
        // scaled.
        matrix.postTranslate(translateX * fraction, fraction * translateY);
        this.activity.binding.ivImage.setImageMatrix(matrix);
        this.activity.binding.touchView.getMatrix().set(matrix);
    }
}
