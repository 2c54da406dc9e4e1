/*
 * A shared touch listener that returns true for every event, so the view it is set on takes each
 * touch without doing anything with it.
 */
package app.zendara.doubletemplate.callbacks;

import android.view.MotionEvent;
import android.view.View;

public final class TouchConsumeListener implements View.OnTouchListener {

    public static final TouchConsumeListener INSTANCE = new TouchConsumeListener();

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // 仅消费触摸事件，不执行具体逻辑
        return true;
    }
}
