/*
 * Renders the test screen's current dispersion object, not its params, through the activity's
 * renderer; the field is read when run executes.
 */
package app.privivia;

import com.calvinia.cartoon.feature.privivia.TestPriviViaActivity;

public final class DispersionSpeedRunnable implements Runnable {
    public final TestPriviViaActivity activity;

    public DispersionSpeedRunnable(TestPriviViaActivity testPriviViaActivity) {
        this.activity = testPriviViaActivity;
    }

    @Override
    public final void run() {
        activity.renderer.render(activity.dispersion);
    }
}
