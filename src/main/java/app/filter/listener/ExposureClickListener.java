/*
 * Single shared click listener with no state. Each click reads the exposure activity's static
 * state and submits the shared ExposureEmptyTask to ThreadUtil's executor.
 */
package app.filter.listener;

import android.view.View;

import com.garviria.filterset.activity.TestExposureActivity;

import app.util.ThreadUtil;

public final class ExposureClickListener implements View.OnClickListener {
    
    /**
     * Created once in the static initializer and reused for every view given this listener.
     */
    public static final ExposureClickListener INSTANCE;
    
    @Override
    public final void onClick(final View view) {
        int state = TestExposureActivity.state;
        ThreadUtil.executor.execute(ExposureEmptyTask.INSTANCE);
    }
    
    static {
        INSTANCE = new ExposureClickListener();
    }
}
