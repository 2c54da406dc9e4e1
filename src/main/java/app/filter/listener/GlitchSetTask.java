/*
 * Runnable that stores the given glitch as the activity's current one, then renders with it.
 */
package app.filter.listener;

import com.garviria.filterset.activity.TestGlitchActivity;

import lightcone.com.pack.bean.Glitch;

public final class GlitchSetTask implements Runnable {
    
    public final TestGlitchActivity activity;
    public final Glitch glitch;
    
    @Override
    public final void run() {
        // The assignment precedes render so that the render uses this glitch, not the previous
        // one.
        this.activity.glitch = this.glitch;
        this.activity.render();
    }
    
    public GlitchSetTask(final TestGlitchActivity activity, final Glitch glitch) {
        this.activity = activity;
        this.glitch = glitch;
    }
}
