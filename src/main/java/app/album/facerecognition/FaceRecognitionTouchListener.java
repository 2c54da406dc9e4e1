/*
 * Touch listener for the recognition screen's TouchMatrixView. While the user drags or pinches,
 * the image view copies the touch view's matrix. When the touch ends, the activity computes a fit
 * matrix and animates from the current matrix to it.
 */
package app.album.facerecognition;

import android.graphics.Matrix;
import android.graphics.PointF;

import com.calvinia.cartoon.feature.album.facerecgnition.FaceRecognitionActivity;
import com.calvinia.cartoon.view.TouchMatrixView;

public class FaceRecognitionTouchListener implements TouchMatrixView.OnTouchMatrixListener {
    public final FaceRecognitionActivity activity;

    public FaceRecognitionTouchListener(final FaceRecognitionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTouchStart() {
    }

    @Override
    public void onTouchEnd() {
        final Matrix targetMatrix = this.activity.computeFitMatrix(this.activity.binding.touchView.getMatrix());
        // A copy of the current matrix is used as the start state. The touch view's own Matrix
        // object is overwritten on each frame by the updaters in this package.
        FaceRecognitionActivity.animateMatrix(this.activity, new Matrix(this.activity.binding.touchView.getMatrix()), targetMatrix);
    }

    @Override
    public void onMatrixChanged(final float scaleX, final float scaleY, final float centerX, final float centerY, final PointF touch0, final PointF touch1) {
        // The scale, centre and touch-point arguments are ignored; only the touch view's current
        // matrix is copied to the image.
        this.activity.binding.ivImage.setImageMatrix(this.activity.binding.touchView.getMatrix());
    }
}
