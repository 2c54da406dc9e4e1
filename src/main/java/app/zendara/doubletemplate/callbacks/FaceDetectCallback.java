/*
 * Reacts when face detection finishes on the activity's image. If the activity is still alive, it
 * hides views and gives the detected faces and the activity's scale values to the face rectangle
 * view. Exactly one face is then selected automatically and loading starts. Any other count shows
 * the selection panel and animates the rectangles from 0.3 to 1.0 over 500 ms. It also sets up the
 * touch view, with FaceTouchCallback and FaceTouchEndCallback, so the user can pick a face.
 */
package app.zendara.doubletemplate.callbacks;

import android.animation.ValueAnimator;
import android.view.View;

import com.calvinia.cartoon.feature.zendara.doubletemplate.DoubleFaceRecognitionActivity;
import com.calvinia.cartoon.feature.zendara.doubletemplate.FaceRecognitionSelectRectView;
import com.calvinia.cartoon.view.TouchMatrixView;

import facedetect.bean.FaceInfoBean;
import facedetect.view.FaceOverlayView;

import java.util.List;

public class FaceDetectCallback implements FaceOverlayView.OnDetectListener {

    public final DoubleFaceRecognitionActivity activity;
    public final List faces;

    public FaceDetectCallback(DoubleFaceRecognitionActivity activity, List faces) {
        this.activity = activity;
        this.faces = faces;
    }

    @Override
    public void onDetected() {
        DoubleFaceRecognitionActivity act = activity;
        // A late callback after the activity has closed returns here without touching views.
        if (act.isFinishing() || act.isDestroyed()) {
            return;
        }

        long currentTime = System.currentTimeMillis();
        long startTime = act.startTime;

        act.hideViews();
        act.binding.faceRectView.setFaceInfoBeanList(faces);

        act.binding.faceRectView.offsetX = act.scaleX;
        act.binding.faceRectView.offsetY = act.scaleY;

        // An empty face list also takes the selection branch, since only a size of exactly 1
        // counts as a single face.
        if (faces.size() == 1) {
            // 只有一个人脸，直接选中
            act.selectedFace = (FaceInfoBean) faces.get(0);
            // The face is kept both as selectedFace and in the selectedFaces list before
            // startLoadTask runs.
            act.selectedFaces.add(act.selectedFace);

            act.binding.hintView.setVisibility(View.GONE);
            act.startLoadTask();
        } else {
            // 多人脸，显示选择界面并播放选择框动画
            act.binding.selectPanel.setVisibility(View.VISIBLE);
            act.binding.detectPanel.setVisibility(View.GONE);
            FaceRecognitionSelectRectView rectView = act.binding.faceRectView;
            rectView.selectMode = true;
            ValueAnimator animator = ValueAnimator.ofFloat(0.3f, 1.0f);
            animator.setDuration(500L);
            animator.addUpdateListener(new SelectRectAnimListener(rectView));
            animator.start();

            // isSelecting is set only in the multi-face branch; a single face never sets it.
            act.isSelecting = true;
            act.binding.touchMatrixView.setUseRotate(false);
            act.binding.touchMatrixView.setUseSingleMove(true);
            act.binding.touchMatrixView.setMaxScale(10.0f);
            // The touch view is attached to the target view using the source bitmap's full width
            // and height.
            act.binding.touchMatrixView.attachTarget(act.targetView, act.sourceBitmap.getWidth(), act.sourceBitmap.getHeight());
            TouchMatrixView touchView = act.binding.touchMatrixView;
            touchView.touchCallback = new FaceTouchCallback(act);
            touchView.touchEndCallback = new FaceTouchEndCallback(act);
            act.binding.touchMatrixView.setUseDoubleFinger(false);
            // The later call wins, so single-move ends up off even though it was enabled before
            // attachTarget.
            act.binding.touchMatrixView.setUseSingleMove(false);
        }
    }
}
