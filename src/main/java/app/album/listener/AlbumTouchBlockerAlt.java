/*
 * A shared, stateless touch listener with the same behavior as AlbumTouchBlocker: returning true
 * consumes every event, so the view's own touch handling never runs.
 */
package app.album.listener;

import android.view.MotionEvent;
import android.view.View;

public final class AlbumTouchBlockerAlt implements View.OnTouchListener {
    public static final AlbumTouchBlockerAlt INSTANCE = new AlbumTouchBlockerAlt();

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
