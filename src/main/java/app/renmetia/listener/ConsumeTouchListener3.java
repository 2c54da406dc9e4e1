/*
 * Shared stateless touch listener returning true for every event, so every touch on the attached
 * view is consumed there.
 */
package app.renmetia.listener;

import android.view.MotionEvent;
import android.view.View;

public final class ConsumeTouchListener3 implements View.OnTouchListener {
    public static final ConsumeTouchListener3 INSTANCE = new ConsumeTouchListener3();

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return true;
    }
}
