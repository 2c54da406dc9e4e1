/*
 * Shared, stateless touch listener that returns true for every event, so the view it is attached
 * to claims each touch as handled.
 */
package app.album.listener;

import android.view.MotionEvent;
import android.view.View;

public final class AlbumTouchConsumer implements View.OnTouchListener {
    public static final AlbumTouchConsumer instance = new AlbumTouchConsumer();

    // swallows every touch event
    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        return true;
    }
}
