/*
 * Runs when face detection finishes on the face-recognition page, and only while the activity is
 * still alive. It logs a load-time bucket event for the current mode, hands the detected faces and
 * display offsets to the animation view, and then picks one of two paths. With exactly one face,
 * it builds a matrix that centres and enlarges that face, shifts it so the content area stays
 * covered, animates toward it over 500 ms, and starts the save 200 ms later. With any other count,
 * it starts the save at once. All shared state (mode, startTime, offsets, baseMatrix, state,
 * faceInfo) lives on the activity.
 */
package app.album.facerecognition;

import android.animation.ValueAnimator;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.View;

import com.calvinia.cartoon.feature.album.facerecgnition.FaceRecoExistActivity;
import com.calvinia.cartoon.feature.album.facerecgnition.FaceRecognitionAnimView;

import app.edit.util.ImageUtils;
import app.manager.StatsLogger;
import app.util.ThreadUtil;
import app.util.TranslationResult;
import facedetect.bean.FaceInfoBean;
import facedetect.view.FaceOverlayView;

import java.util.List;
import java.util.Locale;

public class FaceRecoResultCallback implements FaceOverlayView.FaceReadyCallback {

    public final FaceRecoExistActivity activity;
    public final List<FaceInfoBean> faceInfos;

    public FaceRecoResultCallback(FaceRecoExistActivity activity, List<FaceInfoBean> faceInfos) {
        this.activity = activity;
        this.faceInfos = faceInfos;
    }

    @Override
    public void onFacesReady() {
        // The callback can arrive after the page is closing, and touching its views then is
        // pointless, so every later step is skipped.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        long now = System.currentTimeMillis();
        // Elapsed time in seconds since activity.startTime, for example 4500 ms gives 4.5, which
        // falls in the 3_6s bucket. The buckets are half-open, so exactly 3.0 goes to 3_6s rather
        // than 0_3s.
        float seconds = (now - activity.startTime) / 1000f;
        // 记录加载时长
        switch (activity.mode) {
            // Each mode logs one duration bucket plus a completion event, and each mode uses its
            // own version tag: "1.0" here.
            case 1: // 服务器模板
                if (seconds < 3) {
                    StatsLogger.logTemplateEvent("服务器模板预处理页_加载_0_3s", "1.0");
                } else if (seconds < 6) {
                    StatsLogger.logTemplateEvent("服务器模板预处理页_加载_3_6s", "1.0");
                } else if (seconds < 9) {
                    StatsLogger.logTemplateEvent("服务器模板预处理页_加载_6_9s", "1.0");
                } else if (seconds < 12) {
                    StatsLogger.logTemplateEvent("服务器模板预处理页_加载_9_12s", "1.0");
                } else {
                    StatsLogger.logTemplateEvent("服务器模板预处理页_加载_12s以上", "1.0");
                }
                StatsLogger.logTemplateEvent("服务器模板预处理页_加载完成", "1.0");
                break;
            // Modes 2 and 7 share the same events and the "1.2" tag. Any mode not listed logs
            // nothing but still goes through the rest of the method.
            case 2:
            case 7: // 组合型模板
                if (seconds < 3) {
                    StatsLogger.logTemplateEvent("组合型模板预处理页_加载_0_3s", "1.2");
                } else if (seconds < 6) {
                    StatsLogger.logTemplateEvent("组合型模板预处理页_加载_3_6s", "1.2");
                } else if (seconds < 9) {
                    StatsLogger.logTemplateEvent("组合型模板预处理页_加载_6_9s", "1.2");
                } else if (seconds < 12) {
                    StatsLogger.logTemplateEvent("组合型模板预处理页_加载_9_12s", "1.2");
                } else {
                    StatsLogger.logTemplateEvent("组合型模板预处理页_加载_12s以上", "1.2");
                }
                StatsLogger.logTemplateEvent("组合型模板预处理页_加载完成", "1.2");
                break;
            case 4: // 动态模板
                if (seconds < 3) {
                    StatsLogger.logTemplateEvent("动态模板预处理页_加载_0_3s", "1.7");
                } else if (seconds < 6) {
                    StatsLogger.logTemplateEvent("动态模板预处理页_加载_3_6s", "1.7");
                } else if (seconds < 9) {
                    StatsLogger.logTemplateEvent("动态模板预处理页_加载_6_9s", "1.7");
                } else if (seconds < 12) {
                    StatsLogger.logTemplateEvent("动态模板预处理页_加载_9_12s", "1.7");
                } else {
                    StatsLogger.logTemplateEvent("动态模板预处理页_加载_12s以上", "1.7");
                }
                StatsLogger.logTemplateEvent("动态模板预处理页_加载完成", "1.7");
                break;
        }
        activity.onFaceResultReady();
        activity.binding.animView.setFaceInfoBeanList(faceInfos);
        FaceRecognitionAnimView animView = activity.binding.animView;
        float offsetX = activity.offsetX;
        float offsetY = activity.offsetY;
        activity.contentLayout.getWidth();
        activity.contentLayout.getHeight();
        // The animation view gets the same offsets that are added to the face rectangle below, so
        // its face boxes line up with the image coordinates used here.
        animView.offsetX = offsetX;
        animView.offsetY = offsetY;
        // State 3 marks the single-face zoom path, and state 2 marks the direct-save path.
        if (faceInfos.size() == 1) { // 只有检测到一张人脸时才进行动画调整
            activity.faceInfo = faceInfos.get(0);
            activity.state = 3;
            // 获取人脸框信息
            RectF faceRect = BitmapUtils.getFaceRect(activity.faceInfo, false);
            // 计算需要的缩放
            float scale = BitmapUtils.calcFitScale(
                    activity.binding.imageView.getWidth(),
                    activity.binding.imageView.getHeight(),
                    faceRect
            );
            // A fit scale below 1 is raised to 1, so the image is never shrunk relative to the
            // base matrix.
            if (scale <= 1) {
                scale = 1;
            }
            // 计算后续操作需要的参数
            float viewWidth = activity.binding.imageView.getWidth();
            float viewHeight = activity.binding.imageView.getHeight();
            // The view centre serves both as the zoom pivot and as the point the face centre is
            // moved onto.
            float centerX = activity.binding.imageView.getWidth() / 2f;
            float centerY = activity.binding.imageView.getHeight() / 2f;
            // 坐标系换算
            float[] faceCenter = new float[]{
                    faceRect.centerX() + activity.offsetX,
                    faceRect.centerY() + activity.offsetY
            };
            // This is the shift that puts the face centre on the view centre. For example, a
            // 1080-wide view has centerX 540, so a face centred at 300 gives translateX 240.
            float translateX = centerX - faceCenter[0];
            float translateY = centerY - faceCenter[1];
            // 计算最后的Matrix
            Matrix matrix = new Matrix();
            // 初始位置
            Matrix initialMatrix = new Matrix();
            // The order is base matrix, then translate, then scale about the view centre. Because
            // the face centre already sits on the pivot, scaling leaves it centred.
            initialMatrix.set(activity.baseMatrix);
            initialMatrix.postTranslate(translateX, translateY);
            initialMatrix.postScale(scale, scale, centerX, centerY);
            matrix.set(initialMatrix);
            activity.binding.imageView.setImageMatrix(matrix);
            activity.binding.overlayView.getMatrix().set(matrix);
            // 进行缩放后判断是否需要移动
            Matrix fitMatrix = new Matrix();
            fitMatrix.set(matrix);
            // 确定各个参考点的位置
            int imageWidth = activity.binding.imageView.getWidth();
            int imageHeight = activity.binding.imageView.getHeight();
            int contentWidth = activity.contentLayout.getWidth();
            int contentHeight = activity.contentLayout.getHeight();
            // The reference box is the content area centred inside the image view. For example, an
            // image view of 1080x1920 and content of 1080x1440 give refX1 0, refY1 240, refX2 1080
            // and refY2 1680.
            float refX1 = (imageWidth - contentWidth) / 2f;
            float refY1 = (imageHeight - contentHeight) / 2f;
            float refX2 = refX1 + contentWidth;
            float refY2 = refY1 + contentHeight;
            String.format(Locale.ROOT, "(%.2f,%.2f)-(%.2f,%.2f)\n(%.2f,%.2f)- (%.2f,%.2f)",
                    refX1, refY1, refX2, refY1, refX1, refY2, refX2, refY2);
            // 首先确定左上角是否满足限制
            float[] original = new float[]{0, 0};
            float[] result = new float[2];
            // Content-space corners are mapped through fitMatrix. If the top-left corner lands
            // right of refX1 or below refY1, a gap would show, so the image is shifted back by
            // exactly that amount.
            fitMatrix.mapPoints(result, original);
            String.format(Locale.ROOT, "(%.2f,%.2f)->(%.2f,%.2f)",
                    original[0], original[1], result[0], result[1]);
            // Corrections are post-translations in view pixels. Each later corner is mapped after
            // the earlier shifts, so when the mapped content is smaller than the box, the right
            // and bottom checks override the left and top ones.
            if (result[0] > refX1) {
                fitMatrix.postTranslate(refX1 - result[0], 0);
            }
            if (result[1] > refY1) {
                fitMatrix.postTranslate(0, refY1 - result[1]);
            }
            // 然后确定右上角是否满足限制
            original = new float[]{activity.contentLayout.getWidth(), 0};
            result = new float[2];
            fitMatrix.mapPoints(result, original);
            String.format(Locale.ROOT, "(%.2f,%.2f)->(%.2f,%.2f)",
                    original[0], original[1], result[0], result[1]);
            // The top-right corner must reach at least refX2, or the right edge of the box would
            // be uncovered.
            if (result[0] < refX2) {
                fitMatrix.postTranslate(refX2 - result[0], 0);
            }
            if (result[1] > refY1) {
                fitMatrix.postTranslate(0, refY1 - result[1]);
            }
            // 然后确定左下角是否满足限制
            original = new float[]{0, activity.contentLayout.getHeight()};
            result = new float[2];
            fitMatrix.mapPoints(result, original);
            String.format(Locale.ROOT, "(%.2f,%.2f)->(%.2f,%.2f)",
                    original[0], original[1], result[0], result[1]);
            if (result[0] > refX1) {
                fitMatrix.postTranslate(refX1 - result[0], 0);
            }
            // For the bottom-left corner, the bottom edge must reach at least refY2.
            if (result[1] < refY2) {
                fitMatrix.postTranslate(0, refY2 - result[1]);
            }
            // 最后确定右下角是否满足限制
            original = new float[]{activity.contentLayout.getWidth(), activity.contentLayout.getHeight()};
            result = new float[2];
            fitMatrix.mapPoints(result, original);
            String.format(Locale.ROOT, "(%.2f,%.2f)->(%.2f,%.2f)",
                    original[0], original[1], result[0], result[1]);
            if (result[0] < refX2) {
                fitMatrix.postTranslate(refX2 - result[0], 0);
            }
            if (result[1] < refY2) {
                fitMatrix.postTranslate(0, refY2 - result[1]);
            }
            // 修改后的Matrix
            matrix.set(fitMatrix);
            // 计算模板坐标系和图片坐标系的平移量
            TranslationResult offset = ImageUtils.calcTranslation(
                    activity.baseMatrix, matrix,
                    activity.contentLayout.getWidth(),
                    activity.contentLayout.getHeight()
            );
            // 动画
            // 目标缩放中心
            float[] targetCenter = new float[]{centerX, centerY};
            float finalTranslateX = (float) offset.translateX;
            float finalTranslateY = (float) offset.translateY;
            String.format(Locale.ROOT, "scale=%.4f,tranX=%.4f,tranY=%.4f",
                    scale, finalTranslateX, finalTranslateY);
            // The animator runs from 0 to 1 over 500 ms. The updater receives the scale, pivot and
            // target translations, and the end listener receives the final clamped matrix.
            ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
            animator.setDuration(500);
            animator.addUpdateListener(new ExistZoomUpdater(
                    activity, scale, targetCenter,
                    finalTranslateX, finalTranslateY));
            animator.addListener(new ExistMatrixAnimListener(activity, matrix));
            animator.start();
            // 自动识别人脸框成功后，再缓冲一会儿，再执行保存
            ThreadUtil.runDelayedOnMain(() -> {
                activity.prepareForSave();
                Runnable saveTask = new SaveRawImageTask(activity);
                ThreadUtil.executor.execute(saveTask);
            }, 200);
        } else { // 否则直接保存，结束流程
            // When zero or several faces are found, there is no zoom: the page moves straight to
            // saving.
            activity.state = 2;
            activity.prepareForSave();
            Runnable saveTask = new SaveRawImageTask(activity);
            ThreadUtil.executor.execute(saveTask);
        }
        // Both paths hide the loading and hint views immediately, without waiting for the delayed
        // save.
        activity.binding.loadingView.setVisibility(View.GONE);
        activity.binding.hintView.setVisibility(View.GONE);
    }

}
