/*
 * On every animation frame, copies the starting matrix and translates it by the animated value
 * times startX and startY. It applies that matrix to both the image view and the overlay so they
 * move together. For example, value 0.5 with startX 40 shifts the image by 20 pixels.
 */
package app.album.facerecognition;

import android.animation.ValueAnimator;
import android.graphics.Matrix;

import com.calvinia.cartoon.feature.album.facerecgnition.TestFaceNeckActivity;

public class MatrixUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final TestFaceNeckActivity activity;
    public final float startX;
    public final float startY;
    public final Matrix startMatrix;

    public MatrixUpdateListener(TestFaceNeckActivity activity,
                                float startX, float startY, Matrix startMatrix) {
        this.activity = activity;
        this.startX = startX;
        this.startY = startY;
        this.startMatrix = startMatrix;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float value = (float) animation.getAnimatedValue();
        float newX = startX * value;
        float newY = value * startY;
        // A fresh matrix each frame keeps startMatrix unchanged, so shifts never compound between
        // frames.
        Matrix matrix = new Matrix();
        matrix.set(startMatrix);
        matrix.postTranslate(newX, newY);
        activity.binding.imageView.setImageMatrix(matrix);

        activity.binding.overlayView.getMatrix().set(matrix);
    }
}
