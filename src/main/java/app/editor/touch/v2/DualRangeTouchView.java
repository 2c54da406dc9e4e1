/*
 * Lets the user drag a top and a bottom boundary with one or two fingers. The boundaries are
 * stored as offsets from the view's vertical centre, and after each move both offsets go to the
 * listener. One finger moves the boundary nearer to it at ACTION_DOWN. With two fingers, the
 * finger higher on screen drives the top boundary. Each step adds the finger's vertical travel
 * since the stored point to an offset. The sum is kept only if the boundaries stay at least
 * rangeSize apart and inside their limits.
 */
package app.editor.touch.v2;

import android.content.Context;
import android.graphics.PointF;
import android.view.MotionEvent;

import app.edit.util.SecondaryTranslationListener;
import app.util.DisplayUtil;

public class DualRangeTouchView extends BaseTouchView {
    public static final String TAG = DualRangeTouchView.class.getSimpleName();

    public interface RangeChangeListener {
        void onTranslationChanged(float first, float second);
    }

    /**
     * Must be a SecondaryTranslationListener, because every move casts it to that type. Only the
     * single-finger path checks it for null.
     */
    public RangeChangeListener listener;

    public PointF firstPoint = new PointF(0f, 0f);
    public PointF secondPoint = new PointF(0f, 0f);

    public boolean swapped = false;
    /**
     * Minimum gap in pixels between topOffset and bottomOffset, checked by both the one- and
     * two-finger moves.
     */
    public float rangeSize = 90f;
    /**
     * Screen y of the top boundary is height/2 plus this; it may rise to -(height/2 + 200), which
     * is 200 px above the view's top edge.
     */
    public float topOffset = -DisplayUtil.dpToPx(60);
    /**
     * Screen y of the bottom boundary is height/2 plus this, capped at height/2 + 1.
     */
    public float bottomOffset = DisplayUtil.dpToPx(60);
    public int activeHandle = 1; // 1 for top, 2 for bottom


    public DualRangeTouchView(Context context) {
        super(context);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (!isEnabled()) {
            return false;
        }

        if (e.getPointerCount() > 2) {
            return false;
        } else if (e.getPointerCount() == 2) {
            //两指
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_POINTER_DOWN: //第二根手指下去
                    PointF first = new PointF(e.getX(0), e.getY(0));
                    PointF second = new PointF(e.getX(1), e.getY(1));

                    // Reset so a pairing from an earlier gesture does not carry over.
                    swapped = false;
                    if (first.y > second.y) { // 如果手指顺序不对，交换
                        first = new PointF(e.getX(1), e.getY(1));
                        second = new PointF(e.getX(0), e.getY(0));
                        swapped = true;
                    }
                    firstPoint = first;
                    secondPoint = second;
                    break;
                case MotionEvent.ACTION_MOVE: //两根手指移动了
                    PointF firstAfterMove = new PointF(e.getX(0), e.getY(0));
                    PointF secondAfterMove = new PointF(e.getX(1), e.getY(1));
                    if (swapped) {
                        firstAfterMove = new PointF(e.getX(1), e.getY(1));
                        secondAfterMove = new PointF(e.getX(0), e.getY(0));
                    }

                    // 移动上边界
                    float offset1 = firstAfterMove.y - firstPoint.y;
                    float newTopOffset = topOffset + offset1;
                    // Example: height 1000, bottomOffset 150, rangeSize 90, so topOffset may range
                    // from -700 to 60. A step to 70 is dropped whole and that motion is lost.
                    if (newTopOffset <= bottomOffset - rangeSize && newTopOffset >= -(getHeight() / 2f + 200)) {
                        topOffset = newTopOffset;
                    }
                    firstPoint = firstAfterMove;

                    // 移动下边界
                    float offset2 = secondAfterMove.y - secondPoint.y;
                    float newBottomOffset = bottomOffset + offset2;
                    // Uses the topOffset already updated above, so both checks see the same
                    // ordering.
                    if (newBottomOffset <= getHeight() / 2f + 1 && newBottomOffset >= topOffset + rangeSize) {
                        bottomOffset = newBottomOffset;
                    }
                    secondPoint = secondAfterMove;

                    ((SecondaryTranslationListener) listener).onTranslationChanged(topOffset, bottomOffset);
                    break;
                case MotionEvent.ACTION_POINTER_UP: //一根手指抬起
                    // With two pointers the index not lifting is the one that stays. Only
                    // firstPoint is reset; activeHandle keeps the value from the last ACTION_DOWN.
                    int remaining = e.getActionIndex() == 0 ? 1 : 0;
                    firstPoint = new PointF(e.getX(remaining), e.getY(remaining));
                    break;
            }
            // Every two-finger event is consumed, whatever its action.
            return true;
        } else {
            //一指
            if (listener == null) {
                // Refusing ACTION_DOWN means Android sends no later events of that gesture to this
                // view.
                return false;
            }

            PointF currentPoint = new PointF(e.getX(), e.getY());
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_DOWN: // 按下
                    firstPoint = new PointF(e.getX(), e.getY());
                    float topLine = getHeight() / 2f + topOffset;
                    float bottomLine = getHeight() / 2f + bottomOffset;
                    // Example: height 1000 with offsets -60 and 60 puts the boundaries at 440 and
                    // 560; a touch at 500 is equally near both and selects the top one.
                    if (Math.abs(e.getY() - topLine) > Math.abs(e.getY() - bottomLine)) {
                        activeHandle = 2; // 靠近下边界
                    } else {
                        activeHandle = 1; // 靠近上边界
                    }
                    break;
                case MotionEvent.ACTION_MOVE: // 移动
                    // Moves of at most 1 px on both axes are skipped without updating firstPoint,
                    // so small moves add up.
                    if (Math.abs(e.getX() - firstPoint.x) <= 1 && Math.abs(e.getY() - firstPoint.y) <= 1) {
                        break;
                    }
                    if (activeHandle == 1) { // 移动上边界
                        float y1 = e.getY() - firstPoint.y;
                        float newTopY = topOffset + y1;
                        if (newTopY <= bottomOffset - rangeSize && newTopY >= -(getHeight() / 2f + 200)) {
                            topOffset = newTopY;
                        }
                    } else { // 移动下边界
                        float y2 = e.getY() - firstPoint.y;
                        float newBottomY = bottomOffset + y2;
                        if (newBottomY <= getHeight() / 2f + 1 && newBottomY >= topOffset + rangeSize) {
                            bottomOffset = newBottomY;
                        }
                    }
                    ((SecondaryTranslationListener) listener).onTranslationChanged(topOffset, bottomOffset);
                    // Advances even when the step was rejected, so the next delta starts from
                    // here.
                    firstPoint = currentPoint;
                    break;
            }
            return true;
        }
    }

}
