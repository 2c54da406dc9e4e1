/*
 * Turns touch events into an incremental matrix. Each move compares the current pointers with the
 * last recorded centre, distance and angle and posts the differences. Any change in pointer count
 * only re-records the start through record, so adding or lifting a finger does not make the
 * picture jump. Only the first two pointers are used. lastPointerCount links onTouchEvent and
 * record: it decides whether a move continues the gesture or starts it again.
 */
package app.cartoon.base.touch;

import android.content.Context;
import android.graphics.Matrix;
import android.view.MotionEvent;

/**
 * 把手势累加成 matrix（view 坐标）：单指平移，双指以两指中点缩放、旋转并平移。
 * matrix 只记录上次被读取（reset）之后的增量，使用者读完后自行 reset。
 * enabled 为 false 时只跟踪手指位置，不改 matrix。
 */
public class TouchHandler {
    public Matrix matrix = new Matrix();
    public boolean enabled = true;

    public final float minPointerDistance;

    // 上一次事件的位置；双指时是中点、距离和角度
    public float lastX;
    public float lastY;
    public float lastDistance;
    public float lastAngle;
    public int lastPointerCount;

    public TouchHandler(Context context) {
        // 双指太近时不缩放，避免比例抖动
        float density = context == null ? 1f : context.getResources().getDisplayMetrics().density;
        // For example, density 3 gives 30 px.
        minPointerDistance = 10f * density;
    }

    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        int count = event.getPointerCount();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // With a count of 0, the next gesture's ACTION_DOWN always re-records before any move
            // is applied.
            lastPointerCount = 0;
            return true;
        }
        // 手指数变化时（按下、抬起其中一指）只重新记录起点
        boolean pointerUp = action == MotionEvent.ACTION_POINTER_UP;
        // After a POINTER_UP from two fingers to one, record stores 1, so the next one-finger MOVE
        // goes straight to translation. A MOVE whose count differs from the recorded one only
        // re-records.
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_POINTER_DOWN || pointerUp
                || count != lastPointerCount) {
            record(event, pointerUp ? event.getActionIndex() : -1);
            return true;
        }
        if (action != MotionEvent.ACTION_MOVE) {
            return true;
        }
        if (count >= 2) {
            float cx = (event.getX(0) + event.getX(1)) / 2f;
            float cy = (event.getY(0) + event.getY(1)) / 2f;
            float distance = distance(event);
            float angle = angle(event);
            if (enabled) {
                matrix.postTranslate(cx - lastX, cy - lastY);
                // Scaling is skipped when either distance is under the minimum, for example
                // fingers 5 px apart, where a small move would give a large ratio. Translation and
                // rotation still apply.
                if (lastDistance > minPointerDistance && distance > minPointerDistance) {
                    // For example, fingers going from 200 px to 220 px apart scale by 1.1 about
                    // their centre.
                    float scale = distance / lastDistance;
                    matrix.postScale(scale, scale, cx, cy);
                }
                // Crossing ±180 degrees, for example from 179 to -179, gives a delta of -358,
                // which as a rotation is the same as +2.
                matrix.postRotate(angle - lastAngle, cx, cy);
            }
            // The position is tracked even when disabled, so re-enabling does not apply the
            // movement made in the meantime.
            lastX = cx;
            lastY = cy;
            lastDistance = distance;
            lastAngle = angle;
        } else {
            float x = event.getX(0);
            float y = event.getY(0);
            if (enabled) {
                matrix.postTranslate(x - lastX, y - lastY);
            }
            lastX = x;
            lastY = y;
        }
        return true;
    }

    /**
     * 记录当前手指（跳过正在抬起的 skipIndex）作为下一次移动的起点
     */
    public void record(MotionEvent event, int skipIndex) {
        float[] xs = new float[2];
        float[] ys = new float[2];
        int n = 0;
        for (int i = 0; i < event.getPointerCount() && n < 2; i++) {
            if (i == skipIndex) {
                continue;
            }
            xs[n] = event.getX(i);
            ys[n] = event.getY(i);
            n++;
        }
        // Never more than 2: only the first two remaining pointers are recorded.
        lastPointerCount = n;
        if (n >= 2) {
            lastX = (xs[0] + xs[1]) / 2f;
            lastY = (ys[0] + ys[1]) / 2f;
            lastDistance = (float) Math.hypot(xs[0] - xs[1], ys[0] - ys[1]);
            lastAngle = (float) Math.toDegrees(Math.atan2(ys[1] - ys[0], xs[1] - xs[0]));
        } else if (n == 1) {
            lastX = xs[0];
            lastY = ys[0];
        }
        // 抬起一指后剩下的手指数比事件里的少一个
        if (skipIndex < 0) {
            lastPointerCount = event.getPointerCount();
        }
    }

    /**
     * Reads pointers 0 and 1, so it is only called when there are at least two.
     */
    public static float distance(MotionEvent event) {
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }

    /**
     * Angle in degrees from pointer 0 to pointer 1, from -180 to 180. Screen y points down, so a
     * larger angle means turning clockwise on screen.
     */
    public static float angle(MotionEvent event) {
        return (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0)));
    }
}
