/*
 * Animator listener that, when a matrix animation ends, applies the final matrix to both the image
 * and the touch view so both land exactly on the target. Start, cancel and repeat are ignored.
 */
package app.zendara.doubletemplate.callbacks;

import android.animation.Animator;
import android.graphics.Matrix;

import com.calvinia.cartoon.feature.zendara.doubletemplate.DoubleFaceRecognitionActivity;

public class MatrixAnimationEndListener implements Animator.AnimatorListener {

    public final Matrix matrix;

    public final DoubleFaceRecognitionActivity activity;

    @Override
    public void onAnimationEnd(Animator animator) {
        this.activity.binding.mainImage.setImageMatrix(this.matrix);
        // set copies the values into the touch view's own matrix, so the next gesture starts from
        // the final position rather than a mid-animation one.
        this.activity.binding.touchMatrixView.getMatrix().set(this.matrix);
    }

    @Override
    public void onAnimationStart(Animator animator) {
    }

    @Override
    public void onAnimationCancel(Animator animator) {
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }

    public MatrixAnimationEndListener(DoubleFaceRecognitionActivity activity, Matrix matrix) {
        this.activity = activity;
        this.matrix = matrix;
    }
}
