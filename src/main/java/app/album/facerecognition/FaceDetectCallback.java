/*
 * Runs when the overlay reports its faces. With exactly one face, it sets up the touch view, sets
 * detectStep to 3, and computes a zoom that centres the face and applies it at once. It then
 * starts a 500 ms animation toward the adjustMatrix-fitted target, driven by ZoomAnimationUpdater
 * and ending through MatrixResetAnimListener. Any other face count closes the screen.
 */
package app.album.facerecognition;

import android.animation.ValueAnimator;
import android.graphics.Matrix;
import android.graphics.RectF;

import com.calvinia.cartoon.feature.album.facerecgnition.FaceRecognitionAnimView;
import com.calvinia.cartoon.feature.album.facerecgnition.TestFaceNeckActivity;

import app.edit.util.ImageUtils;
import app.util.TranslationResult;

import facedetect.bean.FaceInfoBean;
import facedetect.view.FaceOverlayView;

import java.util.List;
import java.util.Locale;

/**
 * 脸部检测结果回调
 */
public class FaceDetectCallback implements FaceOverlayView.Callback {
    
    public final TestFaceNeckActivity activity;
    public final List faces;
    
    public FaceDetectCallback(TestFaceNeckActivity activity, List faces) {
        this.activity = activity;
        this.faces = faces;
    }
    
    @Override
    public void onFaceDetected() {
        // Skips all view work once the activity is finishing.
        if (activity.isFinishing()) {
            return;
        }
        activity.binding.faceAnimView.setFaceInfoBeanList(faces);
        FaceRecognitionAnimView animView = activity.binding.faceAnimView;
        activity.imageBitmap.getWidth();
        activity.imageBitmap.getHeight();
        animView.offsetX = activity.offsetX;
        animView.offsetY = activity.offsetY;
        // Zero faces, or two and more, fall through to finish().
        if (faces.size() == 1) {
            activity.faceInfo = (FaceInfoBean) faces.get(0);
            
            activity.binding.touchMatrixView.setUseRotate(false);// 禁止旋转
            activity.binding.touchMatrixView.setUseSingleMove(true);// 允许单指移动
            activity.binding.touchMatrixView.setMaxScale(10);// 最大比例放大
            // The touch view is reset to the base matrix and bitmap size before its listeners are
            // attached, so gestures start from the unzoomed state.
            activity.binding.touchMatrixView.resetMatrix(activity.baseMatrix, activity.imageBitmap.getWidth(), activity.imageBitmap.getHeight());// 重置
            activity.binding.touchMatrixView.touchListener = new TouchMatrixListener(activity);
            activity.binding.touchMatrixView.gestureListener = new TouchMatrixCallback(activity);
            
            activity.detectStep = 3;// 特判：人脸检测——即检测到了一张人脸
            // 人脸自动缩放居中
            // 1 理论参数
            RectF faceRect = BitmapUtils.getFaceRect(activity.faceInfo, false);
            
            float scale = BitmapUtils.calcFitScale(activity.binding.imageView.getWidth(), activity.binding.imageView.getHeight(), faceRect);
            // calcFitScale caps the value at 5, and this floor keeps the result between 1 and 5,
            // so the view never zooms out below the base matrix.
            if (scale <= 1) {
                scale = 1;
            }
            
            float dismissX = activity.binding.imageView.getWidth();
            float dismissY = activity.binding.imageView.getHeight();
            
            float centerX = activity.binding.imageView.getWidth() / 2f;
            float centerY = activity.binding.imageView.getHeight() / 2f;
            
            // 1.1 人脸中心点，向原始图照齐
            float faceCenterX = faceRect.centerX() + activity.offsetX;
            float faceCenterY = faceRect.centerY() + activity.offsetY;
            
            float[] floats = new float[]{faceCenterX, faceCenterY};
            
            // 人脸中心点移动到屏幕中心
            float tx = centerX - floats[0];
            float ty = centerY - floats[1];
            
            Matrix matrix = new Matrix();
            // The translation comes before the scale about the view centre, so the face centre is
            // moved to the centre first and stays fixed while zooming.
            matrix.set(activity.baseMatrix);
            // 打上偏移效果
            matrix.postTranslate(tx, ty);
            // 缩放
            matrix.postScale(scale, scale, centerX, centerY);
            // 1.3 初始化视图
            activity.binding.imageView.setImageMatrix(matrix);
            // Syncs the touch view with the shown matrix so the next touch continues from it.
            activity.binding.touchMatrixView.getMatrix().set(matrix);
            // 1.7 动画
            
            matrix.set(activity.adjustMatrix(matrix));
            // The target is the adjusted matrix, and the translation measured from baseMatrix to
            // it feeds the animator.
            TranslationResult translationResult = ImageUtils.calcTranslation(activity.baseMatrix, matrix, activity.imageBitmap.getWidth(), activity.imageBitmap.getHeight());
            
            
            float[] scalePoint = new float[]{
                    centerX, centerY
            };
            
            float mtranX = (float) translationResult.translateX;
            float mtranY = (float) translationResult.translateY;
            
            String debugString = "scale=%.4f,tranX=%.4f,tranY=%.4f";
            String debugText = String.format(Locale.ROOT, debugString, scale, mtranX, mtranY);
            
            // The value runs from 0 to 1 over 500 ms; the end listener receives the adjusted
            // matrix.
            ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
            animator.setDuration(500);
            animator.addUpdateListener(new ZoomAnimationUpdater(activity, scale, scalePoint, mtranX, mtranY));
            animator.addListener(new MatrixResetAnimListener(activity, matrix));
            animator.start();
        } else {
            activity.finish();
        }
    }
}
