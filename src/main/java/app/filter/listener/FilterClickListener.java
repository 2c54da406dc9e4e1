/*
 * Single shared click listener with no state. Each click reads the filter activity's static state
 * and submits the shared FilterEmptyTask to ThreadUtil's executor.
 */
package app.filter.listener;

import android.view.View;

import com.garviria.filterset.activity.TestFilterActivity;

import app.util.ThreadUtil;

public final class FilterClickListener implements View.OnClickListener {
    
    /**
     * Created once in the static initializer and shared by every view using this listener.
     */
    public static final FilterClickListener INSTANCE;
    
    @Override
    public final void onClick(final View view) {
        int state = TestFilterActivity.state;
        ThreadUtil.executor.execute(FilterEmptyTask.INSTANCE);
    }
    
    static {
        INSTANCE = new FilterClickListener();
    }
}
