/*
 * Re-renders the test screen with its current params, reaching the activity through the owning
 * seek listener each time it runs.
 */
package app.privivia;

import com.calvinia.cartoon.feature.privivia.TestPriviViaActivity;

public final class RenderRefreshRunnable implements Runnable {
    public final TestPriviViaSeekListener owner;

    public RenderRefreshRunnable(TestPriviViaSeekListener testPriviViaSeekListener) {
        this.owner = testPriviViaSeekListener;
    }

    @Override
    public final void run() {
        // Read at run time, so the render uses whatever params the activity holds when the handler
        // executes this.
        TestPriviViaActivity activity = this.owner.activity;
        activity.renderer.render(activity.params);
    }
}
