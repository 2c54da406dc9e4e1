/*
 * Per-frame listener for a pan animation on the recognition screen. Each frame takes startMatrix,
 * adds the given fraction of the total translation, and writes the result to both the image view
 * and the touch view.
 */
package app.album.facerecognition;

import android.animation.ValueAnimator;
import android.graphics.Matrix;

import com.calvinia.cartoon.feature.album.facerecgnition.FaceRecognitionActivity;

public class RecognitionTranslateUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final FaceRecognitionActivity activity;
    public final float translateX;
    public final float translateY;
    public final Matrix startMatrix;

    public RecognitionTranslateUpdater(final FaceRecognitionActivity activity, final float translateX, final float translateY, final Matrix startMatrix) {
        this.activity = activity;
        this.translateX = translateX;
        this.translateY = translateY;
        this.startMatrix = startMatrix;
    }

    @Override
    public void onAnimationUpdate(final ValueAnimator animator) {
        final float fraction = (Float) animator.getAnimatedValue();
        // The offset grows linearly with the fraction. For example, translateX 200 at fraction
        // 0.25 gives dx = 50.
        final float dx = this.translateX * fraction;
        // A new matrix copied from startMatrix each frame keeps the translation from accumulating.
        // startMatrix itself is never modified here.
        final Matrix matrix = new Matrix();
        matrix.set(this.startMatrix);
        matrix.postTranslate(dx, fraction * translateY);
        this.activity.binding.ivImage.setImageMatrix(matrix);
        this.activity.binding.touchView.getMatrix().set(matrix);
    }
}
