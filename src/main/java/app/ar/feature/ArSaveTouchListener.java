/*
 * Keeps the save page's close image in step with the touch matrix view. Every matrix change copies
 * the view's matrix onto the image. On touch-up, a scale below 1 snaps both back to the initial
 * matrix given at construction.
 */
package app.ar.feature;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;

import com.calvinia.cartoon.feature.ar.ArSaveActivity;
import com.calvinia.cartoon.view.TouchMatrixView;

import app.edit.util.ImageUtils;

public class ArSaveTouchListener implements TouchMatrixView.TouchCallback {
    public final ArSaveActivity activity;
    /**
     * This is the reset target on touch-up, and the bitmap supplies the width and height that
     * resetMatrix needs.
     */
    public final Matrix matrix;
    public final Bitmap bitmap;

    public ArSaveTouchListener(ArSaveActivity activity, Matrix matrix, Bitmap bitmap) {
        this.activity = activity;
        this.matrix = matrix;
        this.bitmap = bitmap;
    }

    @Override
    public void onTouchDown() {
        // No operation needed
    }

    @Override
    public void onTouchUp() {
        // Zoomed out below the original size: restore the initial matrix
        if (ImageUtils.decomposeMatrix(activity.binding.matrixView.getMatrixParams()).scale < 1.0) {
            activity.binding.closeImage.setImageMatrix(matrix);
            activity.binding.matrixView.resetMatrix(matrix, bitmap.getWidth(), bitmap.getHeight());
        }
    }

    @Override
    public void onMatrixChanged(float scaleX, float scaleY, float centerX, float centerY, PointF touch0, PointF touch1) {
        activity.binding.closeImage.setImageMatrix(activity.binding.matrixView.getMatrix());
    }
}
