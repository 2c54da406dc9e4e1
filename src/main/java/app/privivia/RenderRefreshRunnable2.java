/*
 * Re-renders the test screen with its current params through the renderer, reaching the activity
 * via the owning seek listener when run executes.
 */
package app.privivia;

import com.calvinia.cartoon.feature.privivia.TestPriviViaActivity;

public final class RenderRefreshRunnable2 implements Runnable {
    public final TestPriviViaSeekListener owner;

    public RenderRefreshRunnable2(TestPriviViaSeekListener testPriviViaSeekListener) {
        this.owner = testPriviViaSeekListener;
    }

    @Override
    public final void run() {
        // The activity and params are looked up only when the runnable runs, not when it is
        // posted.
        TestPriviViaActivity activity = this.owner.activity;
        activity.renderer.render(activity.params);
    }
}
