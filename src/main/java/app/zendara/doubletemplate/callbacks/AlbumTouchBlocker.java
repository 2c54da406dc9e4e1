/*
 * Touch listener that consumes every touch by returning true, so the view it is set on swallows
 * all touches; one shared INSTANCE serves all callers.
 */
package app.zendara.doubletemplate.callbacks;

import android.view.MotionEvent;
import android.view.View;

public final class AlbumTouchBlocker implements View.OnTouchListener {

    public static final AlbumTouchBlocker INSTANCE = new AlbumTouchBlocker();

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return true;
    }
}
