/*
 * Single shared click listener with no state. Each click reads the watercolor activity's static
 * state and submits the shared WatercolorEmptyTask to ThreadUtil's executor.
 */
package app.filter.listener;

import android.view.View;

import com.garviria.filterset.activity.TestWatercolorActivity;

import app.util.ThreadUtil;

public final class WatercolorClickListener implements View.OnClickListener {
    
    /**
     * Created once in the static initializer and shared by every view using this listener.
     */
    public static final WatercolorClickListener INSTANCE;
    
    @Override
    public final void onClick(final View view) {
        int state = TestWatercolorActivity.state;
        ThreadUtil.executor.execute(WatercolorEmptyTask.INSTANCE);
    }
    
    static {
        INSTANCE = new WatercolorClickListener();
    }
}
