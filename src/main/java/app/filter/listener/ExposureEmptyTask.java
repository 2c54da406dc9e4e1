/*
 * Runnable with no state, kept as one shared instance. Its run reads the exposure activity's
 * static state value and then returns.
 */
package app.filter.listener;

import com.garviria.filterset.activity.TestExposureActivity;

public final class ExposureEmptyTask implements Runnable {
    
    public static final ExposureEmptyTask INSTANCE;
    
    @Override
    public final void run() {
        int state = TestExposureActivity.state;
    }
    
    static {
        INSTANCE = new ExposureEmptyTask();
    }
}
