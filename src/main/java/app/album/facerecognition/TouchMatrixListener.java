/*
 * Handles single-finger touches the way TouchMatrixCallback handles gestures: moves update the
 * image view live, and releasing snaps through updateMatrix. FaceDetectCallback installs both on
 * the same touch view.
 */
package app.album.facerecognition;

import android.graphics.Matrix;
import android.graphics.PointF;

import com.calvinia.cartoon.feature.album.facerecgnition.TestFaceNeckActivity;
import com.calvinia.cartoon.view.TouchMatrixView;

public class TouchMatrixListener implements TouchMatrixView.TouchListener {
    
    public final TestFaceNeckActivity activity;
    
    public TouchMatrixListener(TestFaceNeckActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onTouchDown(PointF pointF) {
    
    }
    
    @Override
    public void onTouchMove(PointF pointF) {
        // Mirrors the touch view's current matrix onto the image view on every move; touch-down
        // does nothing.
        activity.binding.imageView.setImageMatrix(activity.binding.touchMatrixView.getMatrix());
    }
    
    @Override
    public void onTouchUp(PointF pointF) {
        // 计算合适位置
        Matrix fitMatrix = activity.adjustMatrix(activity.binding.touchMatrixView.getMatrix());
        // The fitted target and the copied start both come from the matrix at release, so
        // updateMatrix receives the pose before and after the fit.
        TestFaceNeckActivity.updateMatrix(this.activity, new Matrix(activity.binding.touchMatrixView.getMatrix()), fitMatrix);
    }
}
