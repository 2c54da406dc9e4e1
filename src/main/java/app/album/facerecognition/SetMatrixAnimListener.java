/*
 * Once an animation ends, applies the stored matrix to both the image view and the overlay so they
 * settle on the same final transform. Unlike MatrixResetAnimListener, it leaves the activity's
 * mode unchanged, and its other callbacks are empty.
 */
package app.album.facerecognition;

import android.animation.Animator;
import android.graphics.Matrix;

import com.calvinia.cartoon.feature.album.facerecgnition.TestFaceNeckActivity;

public class SetMatrixAnimListener implements Animator.AnimatorListener {
    public final TestFaceNeckActivity activity;
    public final Matrix matrix;

    public SetMatrixAnimListener(TestFaceNeckActivity activity, Matrix matrix) {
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
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
