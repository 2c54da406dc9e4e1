/*
 * Runnable that only resets the test activity's panels; all of its work is in resetPanels.
 */
package app.privivia;

import com.calvinia.cartoon.feature.privivia.TestPriviViaActivity;

public final class TestPriviViaStartRunnable implements Runnable {

    public final TestPriviViaActivity activity;

    public TestPriviViaStartRunnable(TestPriviViaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.resetPanels();
    }
}
