/*
 * Lets the user move two vertical offsets, upperOffset and lowerOffset, by dragging with one or
 * two fingers. After each move it reports both offsets to the listener. One finger drives
 * whichever of two lines is nearer at ACTION_DOWN, recorded in activeLine. Two fingers move both
 * offsets at once, each finger bound to one line when the second finger lands. Each step adds the
 * finger's vertical travel since the stored point (firstPoint or secondPoint) to an offset. The
 * sum is kept only if it stays in range and upperOffset stays above lowerOffset.
 */
package app.editor.touch.v2;

import android.content.Context;
import android.graphics.PointF;
import android.view.MotionEvent;

import app.edit.util.ProjectTranslationListener;
import app.util.DisplayUtil;
import app.util.ToastUtil;

public class DualLineTouchView extends BaseTouchView {
    public static final String TAG = DualLineTouchView.class.getSimpleName();

    public interface LineChangeListener {
        void onTranslationChanged(float first, float second);
    }

    /**
     * Must be a ProjectTranslationListener, because every reported move casts it to that type.
     * Only the single-finger path checks it for null, so it must be set before a two-finger
     * gesture moves.
     */
    public LineChangeListener listener;

    /**
     * Last position of the finger driving upperOffset in two-finger mode, and of the single finger
     * otherwise; each move measures its delta from here.
     */
    public PointF firstPoint = new PointF(0f, 0f);
    /**
     * Last position of the finger bound to lowerOffset; only read while two fingers are down.
     */
    public PointF secondPoint = new PointF(0f, 0f);

    /**
     * True when pointer index 1, not 0, drives upperOffset; decided at ACTION_POINTER_DOWN and
     * reused by every later two-finger move.
     */
    public boolean swapped = false;
    /**
     * Starts above lowerOffset, so the ordering rule upperOffset > lowerOffset holds from the
     * first event; accepted moves keep it within [-height, height].
     */
    public float upperOffset = DisplayUtil.dpToPx(60); //上限螢幕高度，下限負數
    /**
     * Accepted moves keep it within [-height - 50, height] and below upperOffset.
     */
    public float lowerOffset = -DisplayUtil.dpToPx(60); //上限螢幕高度，下限負數
    /**
     * 1 makes single-finger moves change upperOffset, 2 makes them change lowerOffset.
     */
    public int activeLine = 1;


    public DualLineTouchView(Context context) {
        super(context);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (!isEnabled()) {
            return false;
        }

        // Three or more fingers are not consumed and change nothing.
        if (e.getPointerCount() > 2) {
            return false;
        } else if (e.getPointerCount() == 2) {
            //兩指
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_POINTER_DOWN:  //第二根手指下去
                    PointF firstAfterDown = new PointF(e.getX(0), e.getY(0));
                    PointF secondAfterDown = new PointF(e.getX(1), e.getY(1));

                    // Distances from pointer 0 to two diagonal lines, measured by
                    // pointToLineDistance. Each line passes through two points shifted by its
                    // offset in both x and y.
                    double p1 = pointToLineDistance(firstAfterDown, new PointF(upperOffset, getHeight() + upperOffset), new PointF(getWidth() + upperOffset, upperOffset));
                    double p2 = pointToLineDistance(firstAfterDown, new PointF(lowerOffset, getHeight() + lowerOffset), new PointF(getWidth() + lowerOffset , lowerOffset));
                    // Reset before comparing so the pairing from an earlier gesture does not carry
                    // over.
                    swapped = false;
                    if (p1 > p2) { //如果离下面线的距离小于离上面线的距离
                        firstAfterDown = new PointF(e.getX(1), e.getY(1));
                        secondAfterDown = new PointF(e.getX(0), e.getY(0));
                        swapped = true;
                    }
                    firstPoint = firstAfterDown;
                    secondPoint = secondAfterDown;
                    break;
                case MotionEvent.ACTION_POINTER_UP:  //一根手指抬起
                    // Reads the finger that stays down. The nearer line
                    // becomes active for the single-finger moves that follow.
                    firstPoint = new PointF(e.getX(1 - e.getActionIndex()), e.getY(1 - e.getActionIndex()));
                    double upDistance1 = pointToLineDistance(firstPoint, new PointF(upperOffset, getHeight() + upperOffset), new PointF(getWidth() + upperOffset, upperOffset));
                    double upDistance2 = pointToLineDistance(firstPoint, new PointF(lowerOffset, getHeight() + lowerOffset), new PointF(getWidth() + lowerOffset, lowerOffset));
                    if (upDistance1 < upDistance2) {
                        activeLine = 1;
                    } else {
                        activeLine = 2;
                    }
                    break;
                case MotionEvent.ACTION_MOVE:  //第二根手指移动了
                    PointF firstAfterMove = new PointF(e.getX(0), e.getY(0));
                    PointF secondAfterMove = new PointF(e.getX(1), e.getY(1));
                    // Reapplies the pairing chosen at ACTION_POINTER_DOWN so each finger keeps
                    // driving the same offset.
                    if (swapped) {
                        firstAfterMove = new PointF(e.getX(1), e.getY(1));
                        secondAfterMove = new PointF(e.getX(0), e.getY(0));
                    }
                    float offset1 = firstAfterMove.y - firstPoint.y;
                    // Example: height 1000, upperOffset 120, lowerOffset -120, finger moves 50 px
                    // down, giving 170, which passes all three checks. A failing value is dropped
                    // whole, not clamped, and firstPoint still advances, so that motion is lost.
                    float newUpperOffset = upperOffset + offset1;
                    if (newUpperOffset >= -getHeight() && newUpperOffset <= getHeight() && newUpperOffset > lowerOffset) { //>lowerOffset不能超越下限线
                        upperOffset = newUpperOffset;
                    }
                    firstPoint = firstAfterMove;

                    // upperOffset was already updated above, so the ordering check compares
                    // against its new value.
                    float offset2 = secondAfterMove.y - secondPoint.y;
                    float newLowerOffset = lowerOffset + offset2;
                    if (newLowerOffset >= -getHeight() - 50 && newLowerOffset <= getHeight() && newLowerOffset < upperOffset) { //<upperOffset不能超越上限线
                        lowerOffset = newLowerOffset;                    }
                    secondPoint = secondAfterMove;
                    ((ProjectTranslationListener) listener).onTranslationChanged(upperOffset, lowerOffset);
                    break;
            }
            // Every two-finger event is consumed, including actions with no case above.
            return true;
        } else {
            //一指
            if (listener == null) {
                // Returning false here also refuses ACTION_DOWN, so Android sends no further
                // events of that gesture to this view.
                return false;
            }

            PointF currentPoint = new PointF(e.getX(), e.getY());
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:  //第一根手指摸下去了
                    PointF firstAfterDown = new PointF(e.getX(), e.getY());
                    double p1 = pointToLineDistance(firstAfterDown, new PointF(upperOffset, getHeight() + upperOffset), new PointF(getWidth() + upperOffset, upperOffset));
                    double p2 = pointToLineDistance(firstAfterDown, new PointF(lowerOffset, getHeight() + lowerOffset), new PointF(getWidth() + lowerOffset, lowerOffset));

                    firstPoint = firstAfterDown;

                    if (p1 < p2) {
                        activeLine = 1;
                        Context context = ToastUtil.appContext;
                    } else {
                        activeLine = 2;
                        Context context = ToastUtil.appContext;
                    }
                    break;
                case MotionEvent.ACTION_MOVE:  //第一根手指移动了
                    // Moves of at most 1 px on both axes are skipped without touching firstPoint,
                    // so small moves add up until one exceeds that.
                    if (Math.abs(e.getX() - firstPoint.x) <= 1 && Math.abs(e.getY() - firstPoint.y) <= 1) { //兩次移動基本不同才執行
                        break;
                    }
                    if (activeLine == 1) {
                        float y1 = e.getY() - firstPoint.y;
                        float newY_al1 = upperOffset + y1;
                        // Same range and ordering rules as the two-finger move; a failing step
                        // leaves the offset unchanged, and the listener is still called.
                        if (newY_al1 >= -getHeight() && newY_al1 <= getHeight() && newY_al1 > lowerOffset) { //>lowerOffset不能超越下限线
                            upperOffset = newY_al1;
                        }
                    } else {
                        float y2 = e.getY() - firstPoint.y;
                        float newY_al2 = lowerOffset + y2;
                        if (newY_al2 >= -getHeight() - 50 && newY_al2 <= getHeight() && newY_al2 < upperOffset) { //<upperOffset不能超越上限线
                            lowerOffset = newY_al2;
                        }
                    }
                    ((ProjectTranslationListener) listener).onTranslationChanged(upperOffset, lowerOffset);
                    // Advances even when the step was rejected, so the next delta starts from
                    // here.
                    firstPoint = currentPoint;

                    break;
            }
            return true;
        }
    }

}
