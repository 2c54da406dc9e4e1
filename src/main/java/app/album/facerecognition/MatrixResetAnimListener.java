/*
 * When an animation ends, applies its final matrix to the image view and the overlay so both stay
 * aligned. It then sets the activity's mode to 4. The start, cancel and repeat callbacks do
 * nothing.
 */
package app.album.facerecognition;

import android.animation.Animator;
import android.graphics.Matrix;

import com.calvinia.cartoon.feature.album.facerecgnition.TestFaceNeckActivity;

public class MatrixResetAnimListener implements Animator.AnimatorListener {
    public final TestFaceNeckActivity activity;
    public final Matrix matrix;

    public MatrixResetAnimListener(TestFaceNeckActivity activity, Matrix matrix) {
        this.activity = activity;
        this.matrix = matrix;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        activity.binding.imageView.setImageMatrix(this.matrix);
        activity.binding.overlayView.getMatrix().set(this.matrix);
        activity.mode = 4;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
