/*
 * Runnable with no state, kept as one shared instance. Its run reads the watercolor activity's
 * static state value and then returns to the executor.
 */
package app.filter.listener;

import com.garviria.filterset.activity.TestWatercolorActivity;

public final class WatercolorEmptyTask implements Runnable {
    
    public static final WatercolorEmptyTask INSTANCE;
    
    @Override
    public final void run() {
        int state = TestWatercolorActivity.state;
    }
    
    static {
        INSTANCE = new WatercolorEmptyTask();
    }
}
