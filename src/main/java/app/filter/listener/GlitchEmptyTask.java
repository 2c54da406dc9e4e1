/*
 * Runnable with no state, kept as one shared instance. Its run reads the glitch activity's static
 * state value and then returns.
 */
package app.filter.listener;

import com.garviria.filterset.activity.TestGlitchActivity;

public final class GlitchEmptyTask implements Runnable {
    
    public static final GlitchEmptyTask INSTANCE;
    
    @Override
    public final void run() {
        int state = TestGlitchActivity.state;
    }
    
    static {
        INSTANCE = new GlitchEmptyTask();
    }
}
