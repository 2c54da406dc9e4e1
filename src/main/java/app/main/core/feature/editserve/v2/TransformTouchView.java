/*
 * Turns touches into a rotation and a translation held in the inherited rotate, tranX and tranY
 * fields, and passes all three to listener after each move. One finger drags, and each offset is
 * clamped to half the view's size. Two or more fingers rotate by the change in angle between the
 * first two pointers. Any change in pointer count only records a new reference position and angle,
 * so the values do not jump when fingers are added or lifted.
 */
package app.main.core.feature.editserve.v2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;

import app.edit.util.v2.RotationState;
import app.edit.util.v2.TransformPanel;

/**
 * 页 2 的手势：单指拖动分界线，双指旋转。结果交给 listener（保存并重画）。
 */
public class TransformTouchView extends RotationState {
    public TransformPanel.TransformCallback listener;
    public float lastX;
    public float lastY;
    public float lastAngle;
    public int lastCount;

    public TransformTouchView(Context context) {
        super(context);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Without a listener, touches are not consumed at all.
        if (!isEnabled() || listener == null) {
            return false;
        }
        int count = e.getPointerCount();
        int action = e.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // Resetting lastCount makes the first event of the next gesture a re-record instead of
            // a move.
            lastCount = 0;
            return true;
        }
        if (count != lastCount || action == MotionEvent.ACTION_POINTER_DOWN || action == MotionEvent.ACTION_POINTER_UP) {
            record(e);
            return true;
        }
        if (action == MotionEvent.ACTION_MOVE) {
            if (count >= 2) {
                float angle = angle(e);
                rotate += angle - lastAngle;
                lastAngle = angle;
            } else {
                float w = getWidth() / 2f;
                float h = getHeight() / 2f;
                // Example on a 1000-wide view: w=500, so tranX=480 plus a 40 px drag is clamped to
                // 500.
                tranX = Math.max(-w, Math.min(w, tranX + e.getX() - lastX));
                tranY = Math.max(-h, Math.min(h, tranY + e.getY() - lastY));
                lastX = e.getX();
                lastY = e.getY();
            }
            listener.applyTransform(rotate, tranX, tranY);
        }
        return true;
    }

    /**
     * Remembers pointer 0's position and, with two or more pointers, the current angle, as the
     * base for the next move.
     */
    public void record(MotionEvent e) {
        lastCount = e.getPointerCount();
        lastX = e.getX(0);
        lastY = e.getY(0);
        if (lastCount >= 2) {
            lastAngle = angle(e);
        }
    }

    public float angle(MotionEvent e) {
        // Angle in degrees of the line from pointer 0 to pointer 1, in the range -180..180; this
        // needs at least two pointers.
        return (float) Math.toDegrees(Math.atan2(e.getY(1) - e.getY(0), e.getX(1) - e.getX(0)));
    }
}
