/*
 * Handles the landmark pre-screen result on the activity. If no landmarks are usable, the screen
 * closes. Otherwise it stores the faces, sets detectMode 2 and detectStep 1, and adds a
 * FaceOverlayView sized to the bitmap at the activity's offsets; once faces are reported, that
 * overlay's FaceDetectCallback takes over.
 */
package app.album.facerecognition;

import android.widget.FrameLayout;

import com.calvinia.cartoon.feature.album.facerecgnition.TestFaceNeckActivity;

import facedetect.view.FaceOverlayView;

import java.util.List;

/**
 * 人脸检测结果回调
 */
public final class FaceResultRunnable implements Runnable {
    public final TestFaceNeckActivity activity;
    public final float[] landmarks;
    public final List faces;
    
    public FaceResultRunnable(TestFaceNeckActivity activity, float[] landmarks, List faces) {
        this.activity = activity;
        this.landmarks = landmarks;
        this.faces = faces;
    }
    
    @Override
    public final void run() {
        // 关键点初筛结果处理
        if (landmarks == null || landmarks.length == 0 || landmarks[0] == 0F) {
            // Reached for a null or empty array, or one whose first value is exactly 0.
            activity.finish();
        } else {
            activity.faceList = faces;
            activity.detectMode = 2;
            activity.detectStep = 1;// 特判：关键点检测
            
            FaceOverlayView faceOverlayView = new FaceOverlayView(activity);
            faceOverlayView.setFaces(faces);
            faceOverlayView.setCallback(new FaceDetectCallback(activity, faces));
            // The overlay matches imageBitmap's pixel size, and the int casts truncate fractional
            // offsets, e.g. 12.8 becomes 12.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(activity.imageBitmap.getWidth(), activity.imageBitmap.getHeight());
            params.leftMargin = (int) activity.offsetX;
            params.topMargin = (int) activity.offsetY;
            faceOverlayView.setLayoutParams(params);
            activity.binding.faceContainer.addView(faceOverlayView);// 添加人脸视图
        }
    }
}
