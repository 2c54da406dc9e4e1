/*
 * Plays a one-shot scan animation over an image. Attaching the view starts a ValueAnimator that
 * drives progress from 0 to 1. Each update redraws the tinted area and the scan line while the
 * face boxes fade in. When the animator ends, onScanFinished marks the view finished, stops
 * drawing and calls each Callback method once. Detaching before the end cancels the animator
 * without firing the callback, and a later attach starts the scan again.
 */
package facedetect.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import facedetect.bean.FaceInfoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 人脸识别的扫描层：放在图片上方、与图片同大小，附着后一条扫描线从上扫到下，
 * 人脸框随之淡入；扫完后不再绘制，并回调 callback（主线程）。
 */
public class FaceOverlayView extends View {

    /** 扫描结束的回调；各页面用不同的名字实现其中一个方法，其余为空操作。 */
    public interface Callback {
        default void onFaceDetected() {
        }

        default void onFacesReady() {
        }

        default void onDetected() {
        }
    }

    /**
     * ReadyCallback, FaceReadyCallback and OnDetectListener add nothing; they are the same
     * Callback under other names.
     */
    public interface ReadyCallback extends Callback {
    }

    public interface FaceReadyCallback extends Callback {
    }

    public interface OnDetectListener extends Callback {
    }

    /**
     * Scan length in milliseconds.
     */
    public static final long SCAN_DURATION = 1200L;

    public List<FaceInfoBean> faces = new ArrayList<>();
    public Callback callback;
    /** 扫描进度 0~1 */
    public float progress;
    public boolean finished;
    public ValueAnimator animator;
    public final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint maskPaint = new Paint();
    public final Paint rectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public FaceOverlayView(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        linePaint.setColor(Color.parseColor("#FF646FFF"));
        linePaint.setStrokeWidth(3 * density);
        maskPaint.setColor(Color.parseColor("#33646FFF"));
        rectPaint.setColor(Color.WHITE);
        rectPaint.setStyle(Paint.Style.STROKE);
        rectPaint.setStrokeWidth(2 * density);
    }

    public void setFaces(List<FaceInfoBean> faces) {
        // A null list becomes an empty one, so onDraw can loop without a null check.
        this.faces = faces == null ? new ArrayList<>() : faces;
        invalidate();
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Skips when the scan already ran or an animator exists, so reattaching after the end does
        // not replay it.
        if (finished || animator != null) {
            return;
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(SCAN_DURATION);
        animator.addUpdateListener(animation -> {
            progress = (Float) animation.getAnimatedValue();
            invalidate();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                onScanFinished();
            }
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animator != null && !finished) {
            // Listeners are removed first because cancel would otherwise call onAnimationEnd and
            // report a finished scan. Clearing animator lets the next attach start over.
            animator.removeAllListeners();
            animator.cancel();
            animator = null;
        }
    }

    public void onScanFinished() {
        // Guard so the callback fires at most once.
        if (finished) {
            return;
        }
        finished = true;
        progress = 1f;
        invalidate();
        Callback cb = callback;
        if (cb != null) {
            // All three are called; each caller overrides one of them, and the other two are empty
            // defaults.
            cb.onFaceDetected();
            cb.onFacesReady();
            cb.onDetected();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (finished) {
            return;
        }
        // For example, progress 0.5 on an 800-pixel-tall view puts the line at y=400 with the tint
        // above it.
        float y = getHeight() * progress;
        canvas.drawRect(0, 0, getWidth(), y, maskPaint);
        canvas.drawLine(0, y, getWidth(), y, linePaint);
        // Alpha rises from 0 to 255 with progress, so 0.5 gives 127. Face boxes are drawn in view
        // coordinates as given.
        rectPaint.setAlpha((int) (255 * progress));
        for (FaceInfoBean face : faces) {
            RectF rect = face.getRectF();
            if (rect != null) {
                canvas.drawRect(rect, rectPaint);
            }
        }
    }
}
