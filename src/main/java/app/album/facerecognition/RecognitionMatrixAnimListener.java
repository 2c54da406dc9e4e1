/*
 * Animator listener for the recognition screen. When the matrix animation ends, it writes one
 * stored matrix to both the image view and the touch view and sets animState to 4. The cancel,
 * repeat and start callbacks do nothing.
 */
package app.album.facerecognition;

import android.animation.Animator;
import android.graphics.Matrix;

import com.calvinia.cartoon.feature.album.facerecgnition.FaceRecognitionActivity;

public class RecognitionMatrixAnimListener implements Animator.AnimatorListener {
    public final FaceRecognitionActivity activity;
    /**
     * This is the matrix written on end. It is kept by reference, so changes the caller makes to
     * this Matrix object before the end are what gets applied.
     */
    public final Matrix startMatrix;

    public RecognitionMatrixAnimListener(final FaceRecognitionActivity activity, final Matrix startMatrix) {
        this.activity = activity;
        this.startMatrix = startMatrix;
    }

    @Override
    public void onAnimationEnd(final Animator animator) {
        // Image and touch view receive the same matrix so drawing and later gestures start from
        // one state.
        this.activity.binding.ivImage.setImageMatrix(this.startMatrix);
        this.activity.binding.touchView.getMatrix().set(this.startMatrix);
        this.activity.animState = 4;
    }

    @Override
    public void onAnimationCancel(final Animator animator) {
    }

    @Override
    public void onAnimationRepeat(final Animator animator) {
    }

    @Override
    public void onAnimationStart(final Animator animator) {
    }
}
