/*
 * Keeps the save preview image in step with the touch matrix view. On each move, the matrix
 * returned by the view's getMatrix is set on the image, while touch down and up do nothing.
 */
package app.ar.feature;

import android.graphics.PointF;

import com.calvinia.cartoon.feature.ar.ArSaveActivity;
import com.calvinia.cartoon.view.TouchMatrixView;

public class TouchMatrixListener implements TouchMatrixView.MatrixListener {
    public TouchMatrixListener(ArSaveActivity activity) {
        this.activity = activity;
    }

    public final ArSaveActivity activity;

    @Override
    public void onTouchDown(PointF point) {

    }

    @Override
    public void onTouchUp(PointF point) {

    }

    @Override
    public void onTouchMove(PointF point) {
        activity.binding.closeImage.setImageMatrix(activity.binding.matrixView.getMatrix());
    }
}
