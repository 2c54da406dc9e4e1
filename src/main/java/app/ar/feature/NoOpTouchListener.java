/*
 * Shared touch listener that returns true for every event, so the view it is set on consumes every
 * touch and nothing else reacts to it.
 */
package app.ar.feature;

import android.view.MotionEvent;
import android.view.View;

public final class NoOpTouchListener implements View.OnTouchListener {
    public static final NoOpTouchListener instance = new NoOpTouchListener();

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return true;
    }
}
