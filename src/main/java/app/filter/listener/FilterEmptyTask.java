/*
 * Runnable with no state, kept as one shared instance. Its run reads the filter activity's static
 * state value and then returns.
 */
package app.filter.listener;

import com.garviria.filterset.activity.TestFilterActivity;

public final class FilterEmptyTask implements Runnable {
    
    public static final FilterEmptyTask INSTANCE;
    
    @Override
    public final void run() {
        int state = TestFilterActivity.state;
    }
    
    static {
        INSTANCE = new FilterEmptyTask();
    }
}
