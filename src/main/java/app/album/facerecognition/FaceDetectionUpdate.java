/*
 * Handles a face detection result on the main thread and drops it if the page is closing.
 * Otherwise it records the outcome in the activity's detectState and logs a statistics event
 * chosen by fromType and the number of faces. With no face it shows the no-face layout and wires
 * its button to a PreviewController. With faces it stores the list on the activity, places a
 * FaceOverlayView with a FacesReadyCallback over the image, and swaps the running progress timer
 * for a FinishProgressTimer that fills the rest of the bar. It reads act.bitmap, offsetX, offsetY
 * and progress, so the activity must set these before this runs.
 */
package app.album.facerecognition;

import android.view.View;
import android.widget.FrameLayout;

import com.calvinia.cartoon.feature.album.facerecgnition.FaceRecognitionActivity;

import app.manager.StatsLogger;
import app.vision.face.FaceDetectHelper;
import facedetect.view.FaceOverlayView;

import java.util.List;

// 人脸检测完成回调
public final class FaceDetectionUpdate implements Runnable {

    public final FaceRecognitionActivity activity;
    /**
     * Raw detector output; this class checks only its length and first element.
     */
    public final float[] faceData;
    /**
     * Faces found; only its size is read here, and it is handed to the activity and to the
     * FacesReadyCallback.
     */
    public final List faces;

    public FaceDetectionUpdate(FaceRecognitionActivity activity, float[] faceData, List faces) {
        this.activity = activity;
        this.faceData = faceData;
        this.faces = faces;
    }

    @Override
    public final void run() {
        FaceRecognitionActivity act = activity;
        float[] data = faceData;
        List found = faces;

        // Views of a finishing or destroyed activity must not be touched, so the result is dropped
        // and no state changes.
        if (act.isFinishing() || act.isDestroyed()) {
            return;
        }
        // A null or empty array, or a first element of 0, counts as no face; in that case
        // act.faces is left as it was.
        if (data == null || data.length == 0 || data[0] == 0.0F) {
            act.detectState = 1;  //检测不到人脸
            // fromType values not listed here log nothing, but the no-face layout is still shown.
            switch (act.fromType) {
                case 1:
                    StatsLogger.logTemplateEvent("服务器模板预处理页_未检测到人脸", "1.0");
                    break;
                case 2:
                    StatsLogger.logTemplateEvent("组合型模板预处理页_未检测到人脸", "1.2");
                    break;
                case 4:
                    StatsLogger.logTemplateEvent("动态模板预处理页_未检测到人脸", "1.7");
                    break;
                case 7:
                    StatsLogger.logFacePreprocessNoFace();
                    break;
            }

            // onNoFace runs before the no-face layout becomes visible.
            act.onNoFace();
            act.binding.noFaceLayout.setVisibility(View.VISIBLE);
            act.binding.noFaceButton.setOnClickListener(new PreviewController(act));
        } else {
            // The list is stored before logging so later steps such as UploadNavigateTask can read
            // act.faces.
            act.faces = found;
            act.detectState = 2; //检测到人脸
            // For types 1, 2, 4 and 8, face counts 1 to 8 each have their own event, and any other
            // size falls to the "above 8" event; fromType values not listed log nothing.
            switch (act.fromType) {
                case 1:  //服务器
                    switch (found.size()) {
                        case 1:
                            StatsLogger.logTemplateEvent("服务器模板预处理页_检测到1人脸", "1.0");
                            break;
                        case 2:
                            StatsLogger.logTemplateEvent("服务器模板预处理页_检测到2人脸", "1.0");
                            break;
                        case 3:
                            StatsLogger.logTemplateEvent("服务器模板预处理页_检测到3人脸", "1.0");
                            break;
                        case 4:
                            StatsLogger.logTemplateEvent("服务器模板预处理页_检测到4人脸", "1.0");
                            break;
                        case 5:
                            StatsLogger.logTemplateEvent("服务器模板预处理页_检测到5人脸", "1.0");
                            break;
                        case 6:
                            StatsLogger.logTemplateEvent("服务器模板预处理页_检测到6人脸", "1.0");
                            break;
                        case 7:
                            StatsLogger.logTemplateEvent("服务器模板预处理页_检测到7人脸", "1.0");
                            break;
                        case 8:
                            StatsLogger.logTemplateEvent("服务器模板预处理页_检测到8人脸", "1.0");
                            break;
                        default:
                            StatsLogger.logTemplateEvent("服务器模板预处理页_检测到8以上人脸", "1.0");
                            break;
                    }
                    break;
                case 2:  //组合
                    switch (found.size()) {
                        case 1:
                            StatsLogger.logTemplateEvent("组合型模板预处理页_检测到1人脸", "1.2");
                            break;
                        case 2:
                            StatsLogger.logTemplateEvent("组合型模板预处理页_检测到2人脸", "1.2");
                            break;
                        case 3:
                            StatsLogger.logTemplateEvent("组合型模板预处理页_检测到3人脸", "1.2");
                            break;
                        case 4:
                            StatsLogger.logTemplateEvent("组合型模板预处理页_检测到4人脸", "1.2");
                            break;
                        case 5:
                            StatsLogger.logTemplateEvent("组合型模板预处理页_检测到5人脸", "1.2");
                            break;
                        case 6:
                            StatsLogger.logTemplateEvent("组合型模板预处理页_检测到6人脸", "1.2");
                            break;
                        case 7:
                            StatsLogger.logTemplateEvent("组合型模板预处理页_检测到7人脸", "1.2");
                            break;
                        case 8:
                            StatsLogger.logTemplateEvent("组合型模板预处理页_检测到8人脸", "1.2");
                            break;
                        default:
                            StatsLogger.logTemplateEvent("组合型模板预处理页_检测到8以上人脸", "1.2");
                            break;
                    }
                    break;
                case 4: //动态
                    switch (found.size()) {
                        case 1:
                            StatsLogger.logTemplateEvent("动态模板预处理页_检测到1人脸", "1.7");
                            break;
                        case 2:
                            StatsLogger.logTemplateEvent("动态模板预处理页_检测到2人脸", "1.7");
                            break;
                        case 3:
                            StatsLogger.logTemplateEvent("动态模板预处理页_检测到3人脸", "1.7");
                            break;
                        case 4:
                            StatsLogger.logTemplateEvent("动态模板预处理页_检测到4人脸", "1.7");
                            break;
                        case 5:
                            StatsLogger.logTemplateEvent("动态模板预处理页_检测到5人脸", "1.7");
                            break;
                        case 6:
                            StatsLogger.logTemplateEvent("动态模板预处理页_检测到6人脸", "1.7");
                            break;
                        case 7:
                            StatsLogger.logTemplateEvent("动态模板预处理页_检测到7人脸", "1.7");
                            break;
                        case 8:
                            StatsLogger.logTemplateEvent("动态模板预处理页_检测到8人脸", "1.7");
                            break;
                        default:
                            StatsLogger.logTemplateEvent("动态模板预处理页_检测到8以上人脸", "1.7");
                            break;
                    }
                    break;
                // Type 7 always logs a detection event first, then one of three events: one face,
                // two faces, or any other count.
                case 7:
                    StatsLogger.logFacePreprocessFaceDetected();
                    int size = found.size();
                    switch (size) {
                        case 1:
                            StatsLogger.logFacePreprocessOneFace();
                            break;
                        case 2:
                            StatsLogger.logFacePreprocessTwoFaces();
                            break;
                        default:
                            StatsLogger.logFacePreprocessMultipleFaces();
                            break;
                    }
                    break;
                case 8: //发型
                    switch (found.size()) {
                        case 1:
                            StatsLogger.logTemplateEvent("发型功能预处理页_检测到1人脸", "1.5cn");
                            break;
                        case 2:
                            StatsLogger.logTemplateEvent("发型功能预处理页_检测到2人脸", "1.5cn");

                            break;
                        case 3:
                            StatsLogger.logTemplateEvent("发型功能预处理页_检测到3人脸", "1.5cn");
                            break;
                        case 4:
                            StatsLogger.logTemplateEvent("发型功能预处理页_检测到4人脸", "1.5cn");
                            break;
                        case 5:
                            StatsLogger.logTemplateEvent("发型功能预处理页_检测到5人脸", "1.5cn");
                            break;
                        case 6:
                            StatsLogger.logTemplateEvent("发型功能预处理页_检测到6人脸", "1.5cn");

                            break;
                        case 7:
                            StatsLogger.logTemplateEvent("发型功能预处理页_检测到7人脸", "1.5cn");
                            break;
                        case 8:
                            StatsLogger.logTemplateEvent("发型功能预处理页_检测到8人脸", "1.5cn");
                            break;
                        default:
                            StatsLogger.logTemplateEvent("发型功能预处理页_检测到8以上人脸", "1.5cn");
                            break;
                    }
                    break;
            }
            act.faceViewState = 1;
            // 创建人脸叠加视图，放在图片上方
            FaceOverlayView overlayView = new FaceOverlayView(act);
            // The overlay draws faces from a fresh detectFaces call on act.bitmap, not from
            // faceData, while the callback gets the found list.
            float[] floats = FaceDetectHelper.FaceDetector.detectFaces(act.bitmap);
            overlayView.setFaces(FaceDetectHelper.FaceDetector.toFaceList(floats, true));
            overlayView.setCallback(new FacesReadyCallback(act, found));
            // The overlay is sized to the bitmap in pixels and shifted by offsetX and offsetY,
            // truncated to whole pixels, so it lines up with the bitmap as placed in faceLayout.
            FrameLayout.LayoutParams faceOverlayLp = new FrameLayout.LayoutParams(act.bitmap.getWidth(), act.bitmap.getHeight());
            faceOverlayLp.leftMargin = (int) act.offsetX;
            faceOverlayLp.topMargin = (int) act.offsetY;
            overlayView.setLayoutParams(faceOverlayLp);
            act.binding.faceLayout.addView(overlayView);
            // The old timer must be cancelled first, or it would keep adding to act.progress while
            // the new timer runs.
            act.progressTimer.cancel();
            // A single face gets 1600 ms to finish and any other count gets 1000 ms, with a tick
            // every 48 ms.
            long millisInFuture = found.size() == 1 ? 1600L : 1000L;
            long countDownInterval = 48L;
            // This is clamped at 0 because ProgressCountDownTimer keeps adding to progress, which
            // can pass 1. factor is the unfilled fraction per millisecond: progress 0.6 with one
            // face gives 0.4 / 1600 = 0.00025.
            float cancelProgressValue = Math.max(0f, 1 - act.progress);
            float factor = cancelProgressValue / millisInFuture;
            FinishProgressTimer countDownTimer = new FinishProgressTimer(activity, millisInFuture, countDownInterval, factor);
            // The new timer replaces the old one in act.progressTimer, so later cancel calls reach
            // it.
            act.progressTimer = countDownTimer;
            act.progressTimer.start();
        }
    }
}
