/*
 * A single shared, stateless listener. Returning true from onTouch keeps the view's own
 * onTouchEvent from receiving the event.
 */
package app.renmetia;

import android.view.MotionEvent;
import android.view.View;

// Swallows every touch event.
public final class TouchConsumeListener implements View.OnTouchListener {
    public static final TouchConsumeListener INSTANCE = new TouchConsumeListener();

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return true;
    }
}
