/*
 * A second shared listener, also available as INSTANCE, that reports every touch event as handled
 * and does nothing else.
 */
package app.zendara.doubletemplate.callbacks;

import android.view.MotionEvent;
import android.view.View;

public final class TouchConsumeListener2 implements View.OnTouchListener {

    public static final TouchConsumeListener2 INSTANCE = new TouchConsumeListener2();

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // 消费所有触摸事件，不执行后续逻辑
        return true;
    }
}
