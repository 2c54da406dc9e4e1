/*
 * Turns raw touches into either single-pointer callbacks or two-finger scale, rotate and pan
 * callbacks. onTouchEvent ignores events with more than two pointers. With exactly two pointers,
 * it records the starting distance, angle and midpoint when the second finger goes down, then
 * reports a cumulative scale, an angle change and a midpoint offset to the GestureListener on each
 * move. With one pointer, it forwards down, filtered moves and up to the PointListener, and calls
 * performClick for a short, nearly still press. touchMode carries across events, so the moves and
 * final up that follow a two-finger gesture are not handled as a drag.
 */
package com.calvinia.cartoon.feature.ar.video;

import android.content.Context;
import android.graphics.Point;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import app.edit.util.ImageUtils;

public class TouchPointView extends View {

    /**
     * Milliseconds from the last single-pointer down to its up; set on ACTION_UP and compared with
     * 200.
     */
    public long pressDuration;
    public long downTime;
    /**
     * Position of the last ACTION_DOWN. It is the origin for both the 10-pixel move threshold and
     * the click test.
     */
    public float downX, downY;
    public PointListener pointListener;
    public GestureListener gestureListener;

    public interface PointListener {
        void onPointerDown(PointF point);

        void onPointerUp(PointF point);

        void onPointerMove(PointF point);
    }

    public interface GestureListener {
        void onTwoTouchStart();
        void onTwoTouchEnd();

        /**
         * Returning false makes the view re-base its start angle, so the next move reports a delta
         * measured from the current angle.
         */
        boolean onRotate(float rotation);

        void onScale(float scale);

        /**
         * The returned value decides how the reference midpoint advances after a pan. With 1 only
         * its y follows the current midpoint, with 2 only its x does, and any other value moves
         * both. The axis that is not advanced keeps accumulating offset on later moves.
         */
        int onPan(float dx, float dy);
    }

    // 上一位置
    public PointF lastPoint = new PointF(0, 0);

    public TouchPointView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private final static int TOUCH_SINGLE = 1;
    private final static int TOUCH_DOUBLE = 2;
    /**
     * 0 before any touch and TOUCH_SINGLE after a down. It becomes TOUCH_DOUBLE once two pointers
     * are seen and stays so until the next ACTION_DOWN.
     */
    public int touchMode = 0;

    /**
     * 处理多点触控
     */
    public float baseScale = 1.0f;
    /**
     * scale is the current distance divided by the initial distance, times baseScale. For example,
     * with baseScale 1 and fingers going from 100 to 150 px apart, scale is 1.5. After a pointer
     * lifts, baseScale becomes 1.5, so a later pinch from 200 to 100 px gives 0.75.
     */
    public float scale = 1.0f;
    public double initialDistance = 0.0;
    public double initialAngle = 0.0;
    /**
     * Null until the first ACTION_POINTER_DOWN, which sets it before any two-finger move reads it.
     */
    public Point midPoint;

    /**
     * Angle in degrees of the vector from pointer 1 to pointer 0, as returned by atan2 in the
     * range -180 to 180.
     */
    public final double calculateAngle(MotionEvent event) {
        double x = event.getX(0) - event.getX(1);
        double y = event.getY(0) - event.getY(1);
        return Math.toDegrees(Math.atan2(y, x));
    }

    /**
     * Returns 0 unless exactly two pointers are down.
     */
    public double calculateDistance(MotionEvent event) {
        if (event.getPointerCount() == 2) {
            float x = event.getX(0) - event.getX(1);
            float y = event.getY(0) - event.getY(1);
            return Math.sqrt(x * x + y * y);
        }
        return  0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }

        // Not consumed, so three or more fingers produce no callbacks at all.
        if (event.getPointerCount() > 2) {
            return false;
        }

        if (event.getPointerCount() == 2) {
            // Without a gesture listener, two-finger events are passed on and touchMode is left
            // unchanged.
            if (gestureListener == null) {
                return false;
            }
            touchMode = TOUCH_DOUBLE;

            switch (event.getAction() & MotionEvent.ACTION_MASK) {

                case MotionEvent.ACTION_POINTER_DOWN:
                    initialDistance = calculateDistance(event);
                    initialAngle = calculateAngle(event);
                    Point event0 = new Point((int) event.getX(0), (int) event.getY(0));
                    Point event1 = new Point((int) event.getX(1), (int) event.getY(1));
                    midPoint = new Point((event0.x + event1.x) / 2, (event0.y + event1.y) / 2);
                    gestureListener.onTwoTouchStart();
                    break;

                case MotionEvent.ACTION_POINTER_UP:
                    // Keeps the reached scale, so the next pinch multiplies from it instead of
                    // restarting at 1.
                    baseScale = scale;
                    break;

                case MotionEvent.ACTION_MOVE:
                    double currentDistance = calculateDistance(event);
                    double currentAngle = calculateAngle(event);
                    double deltaAngle = currentAngle - initialAngle;

                    Point currentPoint0 = new Point((int) event.getX(0), (int) event.getY(0));
                    Point currentPoint1 = new Point((int) event.getX(1), (int) event.getY(1));
                    Log.e("TouchPointView", "handleTwoTouch: " + currentPoint0.toString() + " " + currentPoint1.toString());
                    Point currentPoint = new Point((currentPoint0.x + currentPoint1.x) / 2, (currentPoint0.y + currentPoint1.y) / 2);

                    scale = (float) (currentDistance / initialDistance) * baseScale;
                    // Offset of the integer midpoint since the reference midpoint, which is
                    // advanced below after each move.
                    float dx = currentPoint.x - midPoint.x;
                    float dy = currentPoint.y - midPoint.y;

                    gestureListener.onScale(scale);
                    boolean isRotated = gestureListener.onRotate((float) deltaAngle);
                    int panOrigin = gestureListener.onPan(dx, dy);

                    Log.e("TouchPointView", "handleTwoTouch: " + midPoint.toString() + currentPoint.toString() + " " + dx + ", " + dy);
                    // 单方向上移动
                    if (panOrigin == 1) {
                        midPoint = new Point(midPoint.x, currentPoint.y);
                    } else if (panOrigin == 2) {
                        midPoint = new Point(currentPoint.x, midPoint.y);
                    } else {
                        midPoint = currentPoint;
                    }

                    // 旋转被阻止
                    if (!isRotated) {
                        initialAngle = currentAngle;
                    }
                    break;

            }

            // Consumed and redrawn even for two-pointer actions other than the three handled
            // above.
            invalidate();

            return true;
        }

        if (pointListener == null) return false;

        PointF point = new PointF(event.getX(), event.getY());
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_MOVE:
                // After a pinch, moves of the remaining finger are ignored until a fresh
                // ACTION_DOWN.
                if (touchMode == TOUCH_DOUBLE) {
                    break;
                }

                // Moves within 10 px of the down point are dropped, so small jitter does not start
                // a drag.
                if (ImageUtils.distance(downX, downY, event.getX(), event.getY()) <= 10) {
                    break;
                }

                // Also dropped when neither axis has changed by more than 1 px since the last
                // reported move.
                if (Math.abs(event.getX() - lastPoint.x) <= 1 && Math.abs(event.getY() - lastPoint.y) <= 1) {
                    break;
                }
                pointListener.onPointerMove(point);
                lastPoint = new PointF(event.getX(), event.getY());
                break;

            case MotionEvent.ACTION_DOWN:
                touchMode = TOUCH_SINGLE;
                downX = event.getX();
                downY = event.getY();
                lastPoint = new PointF(event.getX(), event.getY());
                pointListener.onPointerDown(point);
                downTime = System.currentTimeMillis();
                break;
            case MotionEvent.ACTION_UP:
                // touchMode only becomes TOUCH_DOUBLE while gestureListener is set. onPointerUp is
                // not sent for this gesture.
                if (touchMode == TOUCH_DOUBLE) {
                    gestureListener.onTwoTouchEnd();
                    break;
                }

                // 按下不超过200毫秒且位移不超过10时视为点击
                pressDuration = System.currentTimeMillis() - downTime;
                // For example, a 150 ms press that moved 6 px counts as a click, while a 250 ms
                // press does not. onPointerUp follows either way.
                if (pressDuration <= 200 && ImageUtils.distance(downX, downY, event.getX(), event.getY()) <= 10) {
                    performClick();
                }
                pointListener.onPointerUp(point);
                break;
        }
        return true;
    }

}
