/*
 * A shared touch listener that returns true for every event, so the event is consumed here and the
 * view's own onTouchEvent is not called.
 */
package app.renmetia.listener;

import android.view.MotionEvent;
import android.view.View;

public final class FaceMixTouchBlocker implements View.OnTouchListener {
    public static final FaceMixTouchBlocker INSTANCE = new FaceMixTouchBlocker();

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return true;
    }
}
