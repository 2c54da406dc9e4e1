/*
 * Keeps the face image in step with the touch view. Every matrix change is copied onto the image,
 * and when a gesture ends the matrix is clamped and animated back into bounds.
 */
package app.zendara.doubletemplate.callbacks;

import android.graphics.Matrix;
import android.graphics.PointF;

import com.calvinia.cartoon.feature.zendara.doubletemplate.DoubleFaceRecognitionActivity;
import com.calvinia.cartoon.view.TouchMatrixView;

public class FaceTouchCallback implements TouchMatrixView.MatrixChangeListener {

    public final DoubleFaceRecognitionActivity activity;

    @Override
    public void onTouchStart() {
    }

    @Override
    public void onTouchEnd() {
        // The clamp target is computed from the live matrix before a copy of it is taken as the
        // start, since the animation overwrites that live matrix on each frame.
        Matrix clampMatrix = DoubleFaceRecognitionActivity.clampMatrix(activity, activity.binding.touchMatrixView.getMatrix());
        DoubleFaceRecognitionActivity doubleFaceRecognitionActivity2 = this.activity;
        DoubleFaceRecognitionActivity.animateMatrix(doubleFaceRecognitionActivity2, new Matrix(doubleFaceRecognitionActivity2.binding.touchMatrixView.getMatrix()), clampMatrix);
    }

    @Override
    public void onMatrixChanged(float scaleX, float scaleY, float transX, float transY, PointF center, PointF rotation) {
        // The scale, translation, center and rotation arguments are ignored; the whole matrix is
        // copied from the touch view instead.
        this.activity.binding.mainImage.setImageMatrix(this.activity.binding.touchMatrixView.getMatrix());
    }

    public FaceTouchCallback(DoubleFaceRecognitionActivity activity) {
        this.activity = activity;
    }
}
