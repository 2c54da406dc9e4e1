/*
 * Shared touch listener that consumes every touch by returning true, so no touch reaches the
 * view's own handling.
 */
package app.evvito.callback;

import android.view.MotionEvent;
import android.view.View;

public final class AlbumTouchBlocker implements View.OnTouchListener {
    public static final AlbumTouchBlocker instance = new AlbumTouchBlocker();

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
