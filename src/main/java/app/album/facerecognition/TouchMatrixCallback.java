/*
 * Mirrors multi-touch gestures from the TouchMatrixView onto the image view as they happen. At
 * gesture end, it hands the raw matrix and its adjustMatrix-fitted version to updateMatrix.
 */
package app.album.facerecognition;

import android.graphics.Matrix;
import android.graphics.PointF;

import com.calvinia.cartoon.feature.album.facerecgnition.TestFaceNeckActivity;
import com.calvinia.cartoon.view.TouchMatrixView;

/**
 * 触摸矩阵回调
 */
public class TouchMatrixCallback implements TouchMatrixView.GestureListener {
    
    public final TestFaceNeckActivity activity;
    
    public TouchMatrixCallback(TestFaceNeckActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onGestureStart() {
    }
    
    @Override
    public void onGestureChange(float sX, float sY, float cX, float cY, PointF touch0, PointF touch1) {
        // Each change copies the touch view's current matrix into the image view, so the picture
        // follows the fingers.
        activity.binding.imageView.setImageMatrix(activity.binding.touchMatrixView.getMatrix());
    }
    
    @Override
    public void onGestureEnd() {
        Matrix fitMatrix = activity.adjustMatrix(activity.binding.touchMatrixView.getMatrix());
        // A copy is passed, so the start matrix does not follow later changes to the touch view's
        // own matrix object.
        TestFaceNeckActivity.updateMatrix(this.activity, new Matrix(activity.binding.touchMatrixView.getMatrix()), fitMatrix);
    }
}
