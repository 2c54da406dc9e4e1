/*
 * Single shared click listener with no state. Each click reads the glitch activity's static state
 * and submits the shared GlitchEmptyTask to ThreadUtil's executor.
 */
package app.filter.listener;

import android.view.View;

import com.garviria.filterset.activity.TestGlitchActivity;

import app.util.ThreadUtil;

public final class GlitchClickListener implements View.OnClickListener {
    
    /**
     * Created once in the static initializer and shared by every view using this listener.
     */
    public static final GlitchClickListener INSTANCE;
    
    @Override
    public final void onClick(final View view) {
        int state = TestGlitchActivity.state;
        ThreadUtil.executor.execute(GlitchEmptyTask.INSTANCE);
    }
    
    static {
        INSTANCE = new GlitchClickListener();
    }
}
