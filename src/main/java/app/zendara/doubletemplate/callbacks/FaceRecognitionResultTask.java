/*
 * Applies a face-detection result to the recognition screen while the activity is alive. When
 * faces are found, it stores them, logs counts, lays a FaceOverlayView over the displayed image so
 * the user can pick faces through FaceSelectCallback, and restarts the progress timer to finish
 * the bar. When none are found, it stops loading and shows the no-face layout, whose back button
 * finishes the activity.
 */
package app.zendara.doubletemplate.callbacks;

import android.view.View;
import android.widget.FrameLayout;

import com.calvinia.cartoon.feature.zendara.doubletemplate.DoubleFaceRecognitionActivity;

import java.util.List;

import app.manager.StatsLogger;
import app.vision.face.FaceDetectHelper;
import facedetect.view.FaceOverlayView;

public final class FaceRecognitionResultTask implements Runnable {
    public final DoubleFaceRecognitionActivity activity;
    public final float[] faceBoxes;
    public final List faceResults;

    public FaceRecognitionResultTask(DoubleFaceRecognitionActivity activity, float[] faceBoxes, List faceResults) {
        this.activity = activity;
        this.faceBoxes = faceBoxes;
        this.faceResults = faceResults;
    }

    @Override
    public final void run() {
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            // Faces count as found only if the box array is non-null and non-empty and its first
            // value is non-zero; the first value alone decides.
            if (faceBoxes != null && faceBoxes.length != 0 && faceBoxes[0] != 0.0F) {
                activity.detectedFaces = faceResults;
                StatsLogger.logFaceDetected();
                if (activity.isTypeA) {
                    StatsLogger.logEvent("\u53cc\u4eba\u6a21\u677f\u7c7b\u578ba\u9884\u5904\u7406\u9875_\u8bc6\u522b\u5230\u4eba\u8138",
                            "2.4");
                } else {
                    StatsLogger.logEvent("\u53cc\u4eba\u6a21\u677f\u7c7b\u578bb\u9884\u5904\u7406\u9875_\u8bc6\u522b\u5230\u4eba\u8138",
                            "2.4");
                }
                int size = faceResults.size();
                // Exactly two faces only calls logTwoFaces, with no type A or B event; one face
                // and any other count each log a typed event as well.
                if (size != 1) {
                    if (size != 2) {
                        StatsLogger.logMultiFaces();
                        if (activity.isTypeA) {
                            StatsLogger.logEvent("\u53cc\u4eba\u6a21\u677f\u7c7b\u578ba\u9884\u5904\u7406\u9875_\u8bc6\u522b\u5230\u591a\u4eba\u8138",
                                    "2.4");
                        } else {
                            StatsLogger.logEvent("\u53cc\u4eba\u6a21\u677f\u7c7b\u578bb\u9884\u5904\u7406\u9875_\u8bc6\u522b\u5230\u591a\u4eba\u8138",
                                    "2.4");
                        }
                    } else {
                        StatsLogger.logTwoFaces();
                    }
                } else {
                    StatsLogger.logOneFace();
                    if (activity.isTypeA) {
                        StatsLogger.logEvent("\u53cc\u4eba\u6a21\u677f\u7c7b\u578ba\u9884\u5904\u7406\u9875_\u8bc6\u522b\u52301\u4eba\u8138",
                                "2.4");
                    } else {
                        StatsLogger.logEvent("\u53cc\u4eba\u6a21\u677f\u7c7b\u578bb\u9884\u5904\u7406\u9875_\u8bc6\u522b\u52301\u4eba\u8138",
                                "2.4");
                    }
                }
                // 在原图位置上叠加人脸选择层
                FaceOverlayView overlayView = new FaceOverlayView(activity);
                // Faces are detected again on srcBitmap and converted for the overlay, rather than
                // reusing faceBoxes.
                float[] faces = FaceDetectHelper.detectFaces(activity.srcBitmap);
                overlayView.setFaces(FaceDetectHelper.convertFaces(faces, true));
                overlayView.setCallback(new FaceSelectCallback(activity, faceResults));
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(activity.srcBitmap.getWidth(),
                        activity.srcBitmap.getHeight());
                params.leftMargin = (int) activity.imageLeft;
                params.topMargin = (int) activity.imageTop;
                overlayView.setLayoutParams(params);
                activity.binding.faceContainer.addView(overlayView);
                // The running timer is cancelled before a new one replaces it, so the old one does
                // not keep running alongside.
                activity.progressTimer.cancel();
                // Step is the remaining progress, floored at zero, divided by the duration.
                // Example: progress 0.6 with one face gives 0.4 / 1600 = 0.00025.
                long duration = faceResults.size() == 1 ? 1600L : 1000L;
                float step = Math.max(0.0F, 1.0F - activity.progress) / duration;
                (activity.progressTimer = new RecognitionProgressTimer(activity, duration, 48L, step)).start();
            } else {
                StatsLogger.logNoFace();
                activity.stopLoading();
                activity.binding.noFaceLayout.setVisibility(View.VISIBLE);
                activity.binding.btnNoFaceBack.setOnClickListener(new FaceCloseClickListener(activity));
            }
        }
    }
}
