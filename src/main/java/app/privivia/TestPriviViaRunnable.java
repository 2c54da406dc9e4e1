/*
 * Applies the dispersion for the activity's current key, then refreshes the test screen so the
 * view shows the effect just applied.
 */
package app.privivia;

import com.calvinia.cartoon.feature.privivia.TestPriviViaActivity;

public final class TestPriviViaRunnable implements Runnable {
    public final TestPriviViaActivity activity;

    public TestPriviViaRunnable(TestPriviViaActivity activity) {
        this.activity = activity;
    }

    public final void run() {
        activity.applyDispersion(activity.dispersionKey);
        activity.refreshView();
    }
}
