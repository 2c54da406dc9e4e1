package app.evvito.callback;

import android.view.MotionEvent;
import android.view.View;

import com.calvinia.cartoon.feature.evvito.EvviToAlbumActivity;

/**
 * Shared stateless listener. One instance serves every view that must swallow touches.
 */
public final class AlbumTouchBlocker3 implements View.OnTouchListener {
    public static final AlbumTouchBlocker3 INSTANCE = new AlbumTouchBlocker3();

    // Consumes every touch so it does not reach the views below.
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int spacing = EvviToAlbumActivity.spacing;
        return true;
    }
}
