/*
 * Redraws the test screen with its current params when run, holding the activity directly rather
 * than through a seek listener.
 */
package app.privivia;

import com.calvinia.cartoon.feature.privivia.TestPriviViaActivity;

public final class TestRenderRefreshRunnable implements Runnable {
    public final TestPriviViaActivity activity;

    public TestRenderRefreshRunnable(TestPriviViaActivity testPriviViaActivity) {
        this.activity = testPriviViaActivity;
    }

    @Override
    public final void run() {
        activity.renderer.render(activity.params);
    }
}
