/*
 * Reacts when the face overlay reports that detected faces are ready. For modes 1, 2 and 4 it logs
 * the seconds since activity.startTime into one of five buckets, plus a completion event. It then
 * hands the faces and the activity's offsets to the animation view. With exactly one face, that
 * face is selected automatically. Any other count puts the activity into selection: the view
 * animates, selectingFace is set and touch-view gestures are turned off, so FaceTouchListener
 * treats the next release as a face pick.
 */
package app.album.facerecognition;

import android.animation.ValueAnimator;
import android.view.View;

import com.calvinia.cartoon.feature.album.facerecgnition.FaceRecognitionActivity;
import com.calvinia.cartoon.feature.album.facerecgnition.FaceRecognitionAnimView;

import app.manager.StatsLogger;
import facedetect.bean.FaceInfoBean;
import facedetect.view.FaceOverlayView;

import java.util.List;

public class FacesReadyCallback implements FaceOverlayView.ReadyCallback {
    public final FaceRecognitionActivity activity;
    /**
     * Untyped list whose items are cast to FaceInfoBean; its size decides between auto-select and
     * manual selection.
     */
    public final List faces;

    public FacesReadyCallback(FaceRecognitionActivity activity, List list) {
        this.activity = activity;
        this.faces = list;
    }

    @Override
    public void onFacesReady() {
        // Does nothing once the activity is finishing or destroyed, so a late callback does not
        // touch the views of a closed screen.
        if (!this.activity.isFinishing() && !this.activity.isDestroyed()) {
            long currentTimeMillis = System.currentTimeMillis();
            // Example: a startTime 4,500 ms before now gives 4.5 s, which lands in the 3_6s
            // bucket. Each bucket covers its lower bound but not its upper, and 12 s or more goes
            // to the last one.
            float time = ((float) (currentTimeMillis - activity.startTime)) / 1000.0f;
            final int mode = activity.mode;
            // Only modes 1, 2 and 4 log timings, each with its own fixed second argument. Other
            // modes go straight to the view setup.
            if (mode == 1) {
                if (time < 3.0f) {
                    StatsLogger.logTemplateEvent("服务器模板预处理页_加载_0_3s", "1.0");
                } else if (time < 6.0f) {
                    StatsLogger.logTemplateEvent("服务器模板预处理页_加载_3_6s", "1.0");
                } else if (time < 9.0f) {
                    StatsLogger.logTemplateEvent("服务器模板预处理页_加载_6_9s", "1.0");
                } else if (time < 12.0f) {
                    StatsLogger.logTemplateEvent("服务器模板预处理页_加载_9_12s", "1.0");
                } else {
                    StatsLogger.logTemplateEvent("服务器模板预处理页_加载_12s以上", "1.0");
                }
                StatsLogger.logTemplateEvent("服务器模板预处理页_加载完成", "1.0");
            } else if (mode == 2) {
                if (time < 3.0f) {
                    StatsLogger.logTemplateEvent("组合型模板预处理页_加载_0_3s", "1.2");
                } else if (time < 6.0f) {
                    StatsLogger.logTemplateEvent("组合型模板预处理页_加载_3_6s", "1.2");
                } else if (time < 9.0f) {
                    StatsLogger.logTemplateEvent("组合型模板预处理页_加载_6_9s", "1.2");
                } else if (time < 12.0f) {
                    StatsLogger.logTemplateEvent("组合型模板预处理页_加载_9_12s", "1.2");
                } else {
                    StatsLogger.logTemplateEvent("组合型模板预处理页_加载_12s以上", "1.2");
                }
                StatsLogger.logTemplateEvent("组合型模板预处理页_加载完成", "1.2");
            } else if (mode == 4) {
                if (time < 3.0f) {
                    StatsLogger.logTemplateEvent("动态模板预处理页_加载_0_3s", "1.7");
                } else if (time < 6.0f) {
                    StatsLogger.logTemplateEvent("动态模板预处理页_加载_3_6s", "1.7");
                } else if (time < 9.0f) {
                    StatsLogger.logTemplateEvent("动态模板预处理页_加载_6_9s", "1.7");
                } else if (time < 12.0f) {
                    StatsLogger.logTemplateEvent("动态模板预处理页_加载_9_12s", "1.7");
                } else {
                    StatsLogger.logTemplateEvent("动态模板预处理页_加载_12s以上", "1.7");
                }
                StatsLogger.logTemplateEvent("动态模板预处理页_加载完成", "1.7");
            }
            this.activity.resetView();
            this.activity.binding.animView.setFaceInfoBeanList(this.faces);
            FaceRecognitionActivity activityForOffset = this.activity;
            FaceRecognitionAnimView animView = activityForOffset.binding.animView;
            float offsetX = activityForOffset.offsetX;
            float offsetY = activityForOffset.offsetY;
            activityForOffset.sourceBitmap.getWidth();
            this.activity.sourceBitmap.getHeight();
            // The anim view gets the same offsets that FaceTouchListener subtracts from touch
            // points.
            animView.offsetX = offsetX;
            animView.offsetY = offsetY;
            // Only a list of exactly one face is auto-selected; every other size takes the
            // selection path further down.
            if (this.faces.size() == 1) {
                activity.selectedFace = (FaceInfoBean) this.faces.get(0);
                FaceRecognitionActivity activityForSelect = this.activity;
                activityForSelect.selectFace(0, activityForSelect.selectedFace);
                FaceRecognitionActivity activityForMode = this.activity;
                // Mode 7 hides the panel and opens the result before selectedFaceIndex is set.
                if (activityForMode.mode == 7) {
                    activityForMode.binding.layoutPanel.setVisibility(View.GONE);
                    this.activity.openResult();
                    return;
                }
                // Index 0 is read without the length check the tap path uses, so faceIndexes must
                // have at least one entry when one face is found.
                activityForMode.selectedFaceIndex = activityForMode.faceIndexes[0];
                activityForMode.binding.btnRetry.setVisibility(View.VISIBLE);
                this.activity.binding.layoutTip.setVisibility(View.GONE);
                FaceRecognitionActivity.refreshOverlay(this.activity);
                this.activity.showFaceControls();
                return;
            }
            FaceRecognitionActivity activityForState = this.activity;
            activityForState.state = 2;
            activityForState.binding.layoutMultiFaceTip.setVisibility(View.VISIBLE);
            FaceRecognitionActivity activityForAnim = this.activity;
            FaceRecognitionAnimView faceRecognitionAnimView = activityForAnim.binding.animView;
            faceRecognitionAnimView.animating = true;
            // Animates from 0.3 to 1.0 over 500 ms. AnimationUpdateListener passes each value to
            // the anim view, whose animating flag is raised just before.
            ValueAnimator animator = ValueAnimator.ofFloat(0.3f, 1.0f);
            animator.setDuration(500);
            animator.addUpdateListener(new AnimationUpdateListener(faceRecognitionAnimView));
            animator.start();
            // With selectingFace set, FaceTouchListener ignores moves and hit-tests the next
            // release against the faces. Turning off the two-finger and single-finger gestures
            // keeps the image still meanwhile.
            activityForAnim.selectingFace = true;
            FaceRecognitionActivity.refreshOverlay(activityForAnim);
            this.activity.binding.touchView.setUseDoubleFinger(false);
            this.activity.binding.touchView.setUseSingleMove(false);
        }
    }
}
