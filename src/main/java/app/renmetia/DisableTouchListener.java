/*
 * Stateless touch listener shared through instance; returning true marks each event handled, so
 * the view's own touch handling is never reached.
 */
package app.renmetia;

import android.view.MotionEvent;
import android.view.View;

public final class DisableTouchListener implements View.OnTouchListener {
    public static final DisableTouchListener instance = new DisableTouchListener();

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Swallow every touch event.
        return true;
    }
}
