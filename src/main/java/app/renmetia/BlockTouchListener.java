package app.renmetia;

import android.view.MotionEvent;
import android.view.View;

import com.calvinia.cartoon.feature.renmetia.RenmeTiaAlbumActivity;

/**
 * Shared listener that consumes every touch, so the view's own touch handling never runs.
 */
public final class BlockTouchListener implements View.OnTouchListener {
    public static final BlockTouchListener INSTANCE = new BlockTouchListener();

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        int i = RenmeTiaAlbumActivity.spacingDp5;
        return true;
    }
}
