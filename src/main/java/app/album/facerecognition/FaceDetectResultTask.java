/*
 * Main-thread handler for one face-detection result on the existing-image screen. A result whose
 * first value is nonzero counts as found faces. The faces are stored and a stats event is logged
 * for the template type and face count. A FaceOverlayView wired to a FaceSelectCallback is added,
 * and the progress timer is replaced so the bar finishes over a fixed time. Otherwise a no-face
 * event is logged, the views are refreshed, and the no-face layout is shown. The task writes
 * activity fields and views directly, so it has to run on the main thread.
 */
package app.album.facerecognition;

import android.view.View;
import android.widget.FrameLayout;

import com.calvinia.cartoon.feature.album.facerecgnition.FaceRecoExistActivity;

import app.AppConfig;
import app.manager.StatsLogger;
import app.vision.face.FaceDetectHelper;
import facedetect.view.FaceOverlayView;

import java.util.List;

public final class FaceDetectResultTask implements Runnable {
    public final FaceRecoExistActivity activity;
    /**
     * Raw detector output. Only its null state, length and first element are examined here.
     */
    public final float[] faceData;
    /**
     * This raw List is stored on the activity and passed to the select callback. Its size chooses
     * both the stats event and the progress duration.
     */
    public final List faces;

    @Override
    public final void run() {
        // The task may run after the user has left the screen. A finishing or destroyed activity
        // is left untouched.
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            // A null array, an empty array, or a first element of exactly 0 all take the no-face
            // branch.
            if (faceData != null && faceData.length != 0 && faceData[0] != 0.0F) {
                activity.faces = faces;
                activity.detectState = 2;
                activity.animState = 1;
                // The count comes from faces, not faceData. If faces is empty while faceData[0] is
                // nonzero, the count is 0 and falls into the default branches below.
                int faceCount = faces.size();
                // Report how many faces were found for the current template type
                switch (activity.templateType) {
                    // Types 1, 2, 4 and 8 each log one event per count from 1 to 8, each type with
                    // its own second argument. Every other count, including above 8, shares that
                    // type's default event.
                    case 1:
                        switch (faceCount) {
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
                    case 2:
                        switch (faceCount) {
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
                    case 4:
                        switch (faceCount) {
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
                    // Type 7 first logs a general detected event. It then logs a one-face or
                    // two-face event, and any other count, 0 included, logs the multiple-faces
                    // event.
                    case 7:
                        StatsLogger.logFacePreprocessFaceDetected();
                        switch (faceCount) {
                            case 2:
                                StatsLogger.logFacePreprocessTwoFaces();
                                break;
                            case 1:
                                StatsLogger.logFacePreprocessOneFace();
                                break;
                            default:
                                StatsLogger.logFacePreprocessMultipleFaces();
                                break;
                        }
                        break;
                    // Types 3, 5, 6 and any unlisted type log nothing here.
                    case 3:
                    case 5:
                    case 6:
                    default:
                        break;
                    case 8:
                        switch (faceCount) {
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
                        }
                        break;
                }

                // The overlay gets its faces from a second detectFaces call on activity.displayBitmap,
                // converted with true. The select callback gets the faces list passed into this
                // task.
                FaceOverlayView overlayView = new FaceOverlayView(activity);
                // The overlay's faces come from this fresh detection on displayBitmap. The number
                // of boxes shown can therefore differ from faceCount above.
                float[] detectedFaces = FaceDetectHelper.FaceDetector.detectFaces(activity.displayBitmap);
                overlayView.setFaces(FaceDetectHelper.FaceDetector.toFaceInfoList(detectedFaces, true));
                overlayView.setCallback(new FaceSelectCallback(activity, faces));
                // The overlay is the size of displayBitmap and is shifted by offsetX and offsetY.
                // This puts its origin at the bitmap's top-left corner inside the container.
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(activity.displayBitmap.getWidth(), activity.displayBitmap.getHeight());
                params.leftMargin = (int) activity.offsetX;
                params.topMargin = (int) activity.offsetY;
                overlayView.setLayoutParams(params);
                activity.binding.faceContainer.addView(overlayView);
                // The old timer is cancelled before the field is replaced, so only one timer
                // advances progress at a time.
                activity.progressTimer.cancel();
                long duration;
                // Exactly one face gets 1600 ms; any other count gets 1000 ms.
                if (faces.size() == 1) {
                    duration = 1600L;
                } else {
                    duration = 1000L;
                }

                Integer mode = AppConfig.mode;
                // Progress still to go, spread over the remaining duration
                float step = Math.max(0.0F, 1.0F - activity.progress);
                // The step is the progress per millisecond still needed to reach 1. For example,
                // with progress 0.4 and one face, step = 0.6 / 1600 = 0.000375. Progress already
                // at or above 1 gives a step of 0, and the timer ticks every 48 ms.
                step /= (float) duration;
                activity.progressTimer = new FaceDetectProgressTimer(activity, duration, 48L, step);
                activity.progressTimer.start();
            } else {
                // detectState is set before refreshViews is called below.
                activity.detectState = 1;
                // Types 1, 2 and 4 log a per-type no-face event and type 7 uses its own logging
                // method. Types 3, 5, 6 and any unlisted type log nothing.
                switch (activity.templateType) {
                    case 1:
                        StatsLogger.logTemplateEvent("服务器模板预处理页_未检测到人脸", "1.0");
                        break;
                    case 2:
                        StatsLogger.logTemplateEvent("组合型模板预处理页_未检测到人脸", "1.2");
                        break;
                    case 3:
                    case 5:
                    case 6:
                    default:
                        break;
                    case 4:
                        StatsLogger.logTemplateEvent("动态模板预处理页_未检测到人脸", "1.7");
                        break;
                    case 7:
                        StatsLogger.logFacePreprocessNoFace();
                }

                activity.refreshViews();
                activity.binding.noFaceLayout.setVisibility(View.VISIBLE);
                // A new listener is set each time this branch runs, replacing any earlier one on
                // the button.
                activity.binding.noFaceButton.setOnClickListener(new NoFaceClickListener(activity));
            }
        }
    }

    public FaceDetectResultTask(final FaceRecoExistActivity activity, final float[] faceData, final List faces) {
        this.activity = activity;
        this.faceData = faceData;
        this.faces = faces;
    }
}
