/*
 * Turns touches on an overlay into a pan, zoom and optional rotate matrix, and reports each
 * gesture phase to whichever listeners are set. onTouchEvent post-applies each step to
 * touchMatrix, one finger translating and two fingers scaling about their midpoint, then fans out
 * through dispatchDown, dispatchMove, dispatchMatrixChanged and dispatchUp. Each dispatcher walks
 * the five listener slots and calls every interface an object implements, so one object can
 * receive several callback styles. resetMatrix sets both the starting matrix and the reference
 * that the zoom clamp measures against.
 */
package com.calvinia.cartoon.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * 透明的手势层：单指拖动、双指缩放（可选旋转）改变自己的矩阵 getMatrix()，
 * 由监听把这个矩阵同步给下面的图片。矩阵的缩放限制在 minScale~maxScale（相对 resetMatrix 时的矩阵）。
 * <p>
 * 监听有几种写法，字段都接受任一种：
 * TouchListener / MatrixListener：onTouchDown / onTouchMove / onTouchUp(PointF)；
 * PointTouchListener：onDown / onMove / onTap(PointF)，onTap 在抬起时调用；
 * OnTouchMatrixListener / MatrixChangeListener：onTouchStart / onMatrixChanged / onTouchEnd；
 * GestureListener：onGestureStart / onGestureChange / onGestureEnd；
 * TouchCallback：onTouchDown() / onMatrixChanged / onTouchUp()。
 * onMatrixChanged 的参数：x、y 方向缩放，两指中点（单指为触点），第一、第二指位置。
 */
public class TouchMatrixView extends View {

    public interface Listener {
    }

    public interface TouchListener extends Listener {
        void onTouchDown(PointF point);

        void onTouchMove(PointF point);

        void onTouchUp(PointF point);
    }

    public interface MatrixListener extends TouchListener {
    }

    public interface PointTouchListener extends Listener {
        void onDown(PointF point);

        void onMove(PointF point);

        void onTap(PointF point);
    }

    public interface OnTouchMatrixListener extends Listener {
        void onTouchStart();

        void onTouchEnd();

        void onMatrixChanged(float scaleX, float scaleY, float centerX, float centerY, PointF touch0, PointF touch1);
    }

    public interface MatrixChangeListener extends OnTouchMatrixListener {
    }

    public interface GestureListener extends Listener {
        void onGestureStart();

        void onGestureChange(float scaleX, float scaleY, float centerX, float centerY, PointF touch0, PointF touch1);

        void onGestureEnd();
    }

    public interface TouchCallback extends Listener {
        void onTouchDown();

        void onTouchUp();

        void onMatrixChanged(float scaleX, float scaleY, float centerX, float centerY, PointF touch0, PointF touch1);
    }

    /**
     * Five slots that each take any Listener; listeners() reads them in this order, and an empty
     * slot fails every instanceof check, so it is skipped.
     */
    public Listener touchListener;
    public Listener gestureListener;
    public Listener matrixListener;
    public Listener touchCallback;
    public Listener touchEndCallback;

    /**
     * Accumulates the gesture in view pixel coordinates; every step is post-multiplied onto it.
     */
    public final Matrix touchMatrix = new Matrix();
    /** resetMatrix 时的矩阵，缩放限制以它为 1 */
    public final Matrix baseMatrix = new Matrix();
    public int contentWidth;
    public int contentHeight;

    /**
     * Read on each move: useSingleMove gates one-finger panning, useDoubleFinger gates the pinch,
     * and useRotate adds rotation to the pinch.
     */
    public boolean useSingleMove = true;
    public boolean useDoubleFinger = true;
    public boolean useRotate = false;
    /**
     * Zoom bounds measured against baseMatrix and applied to each pinch step before it reaches the
     * matrix.
     */
    public float maxScale = 5f;
    public float minScale = 0.5f;

    /**
     * lastPoint is the previous focus (the touch, or the two-finger midpoint) that each step's
     * translation is measured from; downPoint is the first touch, used for the 10 px move test.
     */
    public final PointF lastPoint = new PointF();
    public final PointF downPoint = new PointF();
    /**
     * Finger distance and angle from the previous step; the next step scales by the distance ratio
     * and rotates by the angle difference.
     */
    public float lastDistance;
    public float lastAngle;
    /**
     * multiTouch turns on when a second finger lands and stays on until the next ACTION_DOWN;
     * moved turns on once the primary finger is more than 10 px from where it went down; either
     * one blocks the click on release.
     */
    public boolean multiTouch;
    public boolean moved;
    /**
     * True only while dispatchUp runs for ACTION_CANCEL, so that PointTouchListener gets no onTap.
     */
    private boolean cancelled;

    public TouchMatrixView(Context context) {
        super(context);
    }

    public TouchMatrixView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /** 手势矩阵（不是 View 自身的变换） */
    @Override
    public Matrix getMatrix() {
        return touchMatrix;
    }

    /**
     * Copies out the nine values in Matrix order, e.g. the x translation is at Matrix.MTRANS_X,
     * index 2.
     */
    public float[] getMatrixParams() {
        float[] values = new float[9];
        touchMatrix.getValues(values);
        return values;
    }

    /**
     * Copying into both matrices makes currentScale read 1 right afterwards, so the clamp counts
     * from this state, e.g. a starting scale of 2 with maxScale 5 allows up to 10 in absolute
     * terms.
     */
    public void resetMatrix(Matrix matrix, int width, int height) {
        baseMatrix.set(matrix);
        touchMatrix.set(matrix);
        contentWidth = width;
        contentHeight = height;
    }

    /**
     * Same as resetMatrix, as is attachTarget below.
     */
    public void initMatrix(Matrix matrix, int width, int height) {
        resetMatrix(matrix, width, height);
    }

    public void attachTarget(Matrix matrix, int width, int height) {
        resetMatrix(matrix, width, height);
    }

    public void setMaxScale(float maxScale) {
        this.maxScale = maxScale;
    }

    public void setMinScale(float minScale) {
        this.minScale = minScale;
    }

    public void setUseSingleMove(boolean useSingleMove) {
        this.useSingleMove = useSingleMove;
    }

    public void setUseDoubleFinger(boolean useDoubleFinger) {
        this.useDoubleFinger = useDoubleFinger;
    }

    public void setUseRotate(boolean useRotate) {
        this.useRotate = useRotate;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // This holds only the primary pointer; the two-finger branches read pointers 0 and 1
        // directly.
        PointF point = new PointF(event.getX(), event.getY());
        switch (event.getActionMasked()) {
            // A new gesture clears multiTouch and moved so the click test on release starts fresh.
            case MotionEvent.ACTION_DOWN:
                lastPoint.set(point);
                downPoint.set(point);
                multiTouch = false;
                moved = false;
                dispatchDown(point);
                return true;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Only the second finger landing starts a pinch; a third finger does not move the
                // baselines.
                if (event.getPointerCount() == 2) {
                    multiTouch = true;
                    lastDistance = distance(event);
                    lastAngle = angle(event);
                    lastPoint.set(midX(event), midY(event));
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                // Measured from the first touch rather than the last move, so a slow drag still
                // counts once it has gone 10 px in total.
                if (Math.hypot(point.x - downPoint.x, point.y - downPoint.y) > 10) {
                    moved = true;
                }
                // While multiTouch is on but only one finger remains, neither branch runs and the
                // matrix stays as it is until the next ACTION_DOWN.
                if (multiTouch && event.getPointerCount() >= 2) {
                    if (useDoubleFinger) {
                        float mx = midX(event);
                        float my = midY(event);
                        float distance = distance(event);
                        // Ratio of this step's finger distance to the last, e.g. 150 px after 100
                        // px gives 1.5; a zero baseline gives 1 instead of dividing by zero.
                        float scale = lastDistance > 0 ? distance / lastDistance : 1f;
                        float current = currentScale();
                        // 相对 baseMatrix 的缩放不超出 minScale~maxScale
                        if (current * scale > maxScale) {
                            // E.g. current 4, step 1.5 and maxScale 5: 6 exceeds 5, so the step
                            // becomes 5 / 4 = 1.25 and the total lands exactly on 5.
                            scale = maxScale / current;
                        } else if (current * scale < minScale) {
                            scale = minScale / current;
                        }
                        // Scaling about the midpoint and then panning by how far the midpoint
                        // moved makes the content follow both fingers.
                        touchMatrix.postScale(scale, scale, mx, my);
                        touchMatrix.postTranslate(mx - lastPoint.x, my - lastPoint.y);
                        if (useRotate) {
                            float angle = angle(event);
                            // Rotates by the change in the angle of the line between the fingers
                            // since the last step, about the midpoint.
                            touchMatrix.postRotate(angle - lastAngle, mx, my);
                            lastAngle = angle;
                        }
                        // Baselines move up to this step, so the next ratio and offset are
                        // increments.
                        lastDistance = distance;
                        lastPoint.set(mx, my);
                        // Reports the clamped step scale, not the total, with pointers 0 and 1 as
                        // the two fingers.
                        dispatchMatrixChanged(scale, mx, my, new PointF(event.getX(0), event.getY(0)),
                                new PointF(event.getX(1), event.getY(1)));
                    }
                } else if (!multiTouch) {
                    if (useSingleMove) {
                        // Pans by the delta since the last point; a one-finger step reports scale
                        // 1, with the touch as both the centre and the two fingers.
                        touchMatrix.postTranslate(point.x - lastPoint.x, point.y - lastPoint.y);
                        dispatchMatrixChanged(1f, point.x, point.y, point, point);
                    }
                    // Updated even when useSingleMove is off, so the next pan step is measured
                    // from here.
                    lastPoint.set(point);
                }
                // Point listeners hear every move, whichever branch ran.
                dispatchMove(point);
                return true;
            case MotionEvent.ACTION_POINTER_UP:
                // Lifting one of several fingers changes no state.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Kept in a field because dispatchUp reads it to skip onTap; it is cleared right
                // after so it cannot carry into the next gesture.
                cancelled = event.getActionMasked() == MotionEvent.ACTION_CANCEL;
                dispatchUp(point);
                // A click fires only for a plain tap: not cancelled, never more than 10 px from
                // the down point, and never two-fingered.
                if (!cancelled && !moved && !multiTouch) {
                    performClick();
                }
                cancelled = false;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /** 当前矩阵相对 baseMatrix 的缩放 */
    public float currentScale() {
        // Scale is the length of the first column (MSCALE_X, MSKEW_Y), so rotation leaves it
        // unchanged, e.g. scale 2 turned 90 degrees gives (0, 2), still 2. A base with zero scale
        // falls back to the raw scale.
        float[] v = new float[9];
        touchMatrix.getValues(v);
        float[] b = new float[9];
        baseMatrix.getValues(b);
        float scale = (float) Math.hypot(v[Matrix.MSCALE_X], v[Matrix.MSKEW_Y]);
        float base = (float) Math.hypot(b[Matrix.MSCALE_X], b[Matrix.MSKEW_Y]);
        return base == 0 ? scale : scale / base;
    }

    /**
     * Fixed delivery order; a new array is built on each call, with nulls for the empty slots.
     */
    public Listener[] listeners() {
        return new Listener[]{touchListener, gestureListener, matrixListener, touchCallback, touchEndCallback};
    }

    public void dispatchDown(PointF point) {
        // The checks are separate ifs, so an object implementing several interfaces gets each
        // callback, and an object placed in two slots is called twice.
        for (Listener l : listeners()) {
            if (l instanceof TouchListener) {
                ((TouchListener) l).onTouchDown(point);
            }
            if (l instanceof PointTouchListener) {
                ((PointTouchListener) l).onDown(point);
            }
            if (l instanceof OnTouchMatrixListener) {
                ((OnTouchMatrixListener) l).onTouchStart();
            }
            if (l instanceof GestureListener) {
                ((GestureListener) l).onGestureStart();
            }
            if (l instanceof TouchCallback) {
                ((TouchCallback) l).onTouchDown();
            }
        }
    }

    /**
     * Only the point-based interfaces get moves; the matrix-style interfaces hear steps through
     * dispatchMatrixChanged instead.
     */
    public void dispatchMove(PointF point) {
        for (Listener l : listeners()) {
            if (l instanceof TouchListener) {
                ((TouchListener) l).onTouchMove(point);
            }
            if (l instanceof PointTouchListener) {
                ((PointTouchListener) l).onMove(point);
            }
        }
    }

    /**
     * The single scale is passed as both the x and the y scale.
     */
    public void dispatchMatrixChanged(float scale, float cx, float cy, PointF p0, PointF p1) {
        for (Listener l : listeners()) {
            if (l instanceof OnTouchMatrixListener) {
                ((OnTouchMatrixListener) l).onMatrixChanged(scale, scale, cx, cy, p0, p1);
            }
            if (l instanceof GestureListener) {
                ((GestureListener) l).onGestureChange(scale, scale, cx, cy, p0, p1);
            }
            if (l instanceof TouchCallback) {
                ((TouchCallback) l).onMatrixChanged(scale, scale, cx, cy, p0, p1);
            }
        }
    }

    public void dispatchUp(PointF point) {
        for (Listener l : listeners()) {
            if (l instanceof TouchListener) {
                ((TouchListener) l).onTouchUp(point);
            }
            // onTap fires on every release that is not a cancel, even after a drag or a pinch,
            // unlike performClick.
            if (l instanceof PointTouchListener && !cancelled) {
                ((PointTouchListener) l).onTap(point);
            }
            if (l instanceof OnTouchMatrixListener) {
                ((OnTouchMatrixListener) l).onTouchEnd();
            }
            if (l instanceof GestureListener) {
                ((GestureListener) l).onGestureEnd();
            }
            if (l instanceof TouchCallback) {
                ((TouchCallback) l).onTouchUp();
            }
        }
    }

    /**
     * Needs at least two pointers; indices 0 and 1 are used whatever their pointer ids are.
     */
    public static float distance(MotionEvent event) {
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }

    /**
     * Degrees of the line from pointer 0 to pointer 1, in the range -180 to 180.
     */
    public static float angle(MotionEvent event) {
        return (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0)));
    }

    /**
     * Midpoint of pointers 0 and 1, used as the pinch pivot.
     */
    public static float midX(MotionEvent event) {
        return (event.getX(0) + event.getX(1)) / 2f;
    }

    public static float midY(MotionEvent event) {
        return (event.getY(0) + event.getY(1)) / 2f;
    }
}
