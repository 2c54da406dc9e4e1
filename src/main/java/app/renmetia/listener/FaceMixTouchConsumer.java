/*
 * A shared listener that consumes each touch by returning true, so the view itself gets no touch
 * handling.
 */
package app.renmetia.listener;

import android.view.MotionEvent;
import android.view.View;

public final class FaceMixTouchConsumer implements View.OnTouchListener {
    public static final FaceMixTouchConsumer INSTANCE = new FaceMixTouchConsumer();

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return true;
    }
}
