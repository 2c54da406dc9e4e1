package app.album.listener;

import android.view.MotionEvent;
import android.view.View;

/**
 * Shared, stateless touch listener that returns true for every event, so the view it is attached
 * to claims each touch as handled.
 */
public final class PreviewTouchConsumer implements View.OnTouchListener {
    public static final PreviewTouchConsumer instance = new PreviewTouchConsumer();

    // swallows every touch event
    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        return true;
    }
}
