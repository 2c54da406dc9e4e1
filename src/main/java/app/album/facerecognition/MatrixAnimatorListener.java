/*
 * Animator listener that acts only when an image-matrix animation ends. It applies the final
 * matrix to the image view and copies it into the touch view's matrix so that both hold the same
 * transform.
 */
package app.album.facerecognition;

import android.animation.Animator;
import android.graphics.Matrix;

import com.calvinia.cartoon.feature.album.facerecgnition.FaceRecognitionActivity;

// 图片矩阵动画结束后的处理
public class MatrixAnimatorListener implements Animator.AnimatorListener {

    public final FaceRecognitionActivity activity;
    public final Matrix matrix;

    public MatrixAnimatorListener(FaceRecognitionActivity activity, Matrix matrix) {
        this.activity = activity;
        this.matrix = matrix;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        activity.binding.ivImage.setImageMatrix(matrix);
        // set copies the values into the matrix that touchView returns, so later changes to this
        // listener's matrix do not reach it.
        activity.binding.touchView.getMatrix().set(matrix);
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
