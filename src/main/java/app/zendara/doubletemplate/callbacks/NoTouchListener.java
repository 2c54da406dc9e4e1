/*
 * Shared stateless touch listener that consumes every event, so the view it is set on never runs
 * its own touch handling.
 */
package app.zendara.doubletemplate.callbacks;

import android.view.MotionEvent;
import android.view.View;

public final class NoTouchListener implements View.OnTouchListener {
    public static final NoTouchListener instance = new NoTouchListener();

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // 拦截所有触摸事件
        return true;
    }
}
