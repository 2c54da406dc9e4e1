/*
 * Per-frame updater for a matrix animation. It scales a fixed translation by the animated value
 * and applies the start matrix plus that offset to both the image and the touch view.
 */
package app.zendara.doubletemplate.callbacks;

import android.animation.ValueAnimator;
import android.graphics.Matrix;

import com.calvinia.cartoon.feature.zendara.doubletemplate.DoubleFaceRecognitionActivity;

public class MatrixAnimationUpdater implements ValueAnimator.AnimatorUpdateListener {

    public final Matrix startMatrix;

    public final float translateX;

    public final float translateY;

    public final DoubleFaceRecognitionActivity activity;

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The animator must yield Float values. For example, a translation of (40, -20) at value
        // 0.5 moves the start matrix by (20, -10).
        float value = ((Float) valueAnimator.getAnimatedValue()).floatValue();
        float dx = translateX * value;
        float dy = value * translateY;
        // A fresh matrix is built from startMatrix on each frame, so offsets from earlier frames
        // don't add up.
        Matrix matrix = new Matrix();
        matrix.set(this.startMatrix);
        matrix.postTranslate(dx, dy);
        this.activity.binding.mainImage.setImageMatrix(matrix);
        this.activity.binding.touchMatrixView.getMatrix().set(matrix);
    }

    public MatrixAnimationUpdater(DoubleFaceRecognitionActivity activity, float translateX, float translateY, Matrix startMatrix) {
        this.activity = activity;
        this.translateX = translateX;
        this.translateY = translateY;
        this.startMatrix = startMatrix;
    }
}
