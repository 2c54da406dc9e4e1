/*
 * Moves a whole scrolling view when a drag continues past either end of its content, then animates
 * it back on release. onTouch sends moves to onMove, which picks a side, turns the finger's way
 * into an offset and passes it to the subclass's translate. bounceBack animates that offset to
 * zero. Every offset goes out through notifyDrag and every real state change through setState.
 * Subclasses only choose the axis.
 */
package app.home.view.dragsort;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

/**
 * Pull effect for a list: at either end of the list a further drag moves the whole view (by a
 * third of the finger's way), and on release it springs back. dragListener hears every offset,
 * scrollPageListener every state change.
 */
public abstract class DragHelper implements View.OnTouchListener, DragViewHolder {
    /**
     * 手指移动距离与视图位移的比例
     */
    public static final float DRAG_RATIO = 3f;
    /**
     * Length of the spring-back animation in milliseconds.
     */
    public static final long BOUNCE_BACK_DURATION = 300L;

    public final DragTarget target;
    public DragListener dragListener;
    public DragStateListener scrollPageListener;

    /**
     * One of the DragViewHolder STATE_ values; changed only through setState so the state listener
     * hears each change.
     */
    protected int state = STATE_IDLE;
    /**
     * Finger position at which the offset is zero; the offset is (y - startY) / DRAG_RATIO.
     */
    private float startY;
    private float lastY;
    /**
     * Until a down or a first move sets lastY, a move only records its position and yields no
     * delta.
     */
    private boolean tracking;
    private ValueAnimator bounceAnimator;

    public DragHelper(DragTarget target) {
        this.target = target;
        target.getView().setOnTouchListener(this);
        // The platform's own over-scroll glow is turned off so it does not show together with this
        // effect; detach turns it back on.
        target.getView().setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    @Override
    public View getView() {
        return target.getView();
    }

    @Override
    public int getCurrentState() {
        return state;
    }

    @Override
    public void detach() {
        if (bounceAnimator != null) {
            bounceAnimator.cancel();
        }
        target.getView().setOnTouchListener(null);
        target.getView().setOverScrollMode(View.OVER_SCROLL_ALWAYS);
    }

    protected abstract float getOffset(View view);

    protected abstract void translate(View view, float offset);

    protected abstract float getTouchPosition(MotionEvent event);

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = getTouchPosition(event);
                tracking = true;
                // Returns false so the list still receives the down and can scroll normally.
                return false;
            case MotionEvent.ACTION_MOVE:
                return onMove(v, event);
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                tracking = false;
                // Only a release while pulled starts the bounce and consumes the event; any other
                // release goes to the list.
                if (state == STATE_DRAG_START_SIDE || state == STATE_DRAG_END_SIDE) {
                    bounceBack(v);
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    private boolean onMove(View v, MotionEvent event) {
        float y = getTouchPosition(event);
        if (!tracking) {
            tracking = true;
            lastY = y;
            return false;
        }
        float dy = y - lastY;
        lastY = y;
        if (state == STATE_IDLE || state == STATE_BOUNCE_BACK) {
            if (dy == 0) {
                return false;
            }
            // A pull starts only when moving toward a side the list cannot scroll any further:
            // down at its start, up at its end.
            boolean fromStart = dy > 0 && target.isInAbsoluteStart();
            boolean fromEnd = dy < 0 && target.isInAbsoluteEnd();
            if (!fromStart && !fromEnd) {
                return false;
            }
            if (bounceAnimator != null) {
                // Cancelling the running bounce keeps its end listener from resetting the state to
                // idle.
                bounceAnimator.cancel();
            }
            // 从当前位移接着拉
            startY = y - getOffset(v) * DRAG_RATIO - dy;
            setState(fromStart ? STATE_DRAG_START_SIDE : STATE_DRAG_END_SIDE);
        }
        float offset = (y - startY) / DRAG_RATIO;
        // 拉回原位后交还给列表自己滚动
        if ((state == STATE_DRAG_START_SIDE && offset <= 0) || (state == STATE_DRAG_END_SIDE && offset >= 0)) {
            // Clamps to zero instead of letting the offset overshoot to the other side.
            translate(v, 0);
            notifyDrag(0);
            setState(STATE_IDLE);
            return false;
        }
        translate(v, offset);
        notifyDrag(offset);
        // Consumed so the list does not scroll while it is pulled.
        return true;
    }

    private void bounceBack(final View v) {
        setState(STATE_BOUNCE_BACK);
        // Animates from the offset at release down to 0, calling translate and notifyDrag on each
        // frame.
        bounceAnimator = ValueAnimator.ofFloat(getOffset(v), 0f);
        bounceAnimator.setDuration(BOUNCE_BACK_DURATION);
        bounceAnimator.setInterpolator(new DecelerateInterpolator());
        bounceAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                translate(v, value);
                notifyDrag(value);
            }
        });
        bounceAnimator.addListener(new AnimatorListenerAdapter() {
            // ValueAnimator calls onAnimationEnd after onAnimationCancel too, so this flag tells a
            // cancelled bounce from a finished one.
            private boolean canceled;

            @Override
            public void onAnimationCancel(Animator animation) {
                canceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // A cancelled bounce means a new pull already set its own state, so idle is set
                // only when the animation ran out.
                if (!canceled) {
                    translate(v, 0);
                    setState(STATE_IDLE);
                }
            }
        });
        bounceAnimator.start();
    }

    private void notifyDrag(float offset) {
        if (dragListener != null) {
            dragListener.onDrag(this, state, offset);
        }
    }

    private void setState(int newState) {
        int oldState = state;
        state = newState;
        // Setting the state it already has calls no listener.
        if (oldState != newState && scrollPageListener != null) {
            scrollPageListener.onStateChange(this, oldState, newState);
        }
    }
}
