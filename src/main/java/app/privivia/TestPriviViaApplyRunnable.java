/*
 * Applies the test activity's current dispersion through the activity's static applyDispersion,
 * reaching the activity through the selection listener that owns this runnable. The dispersion is
 * read at run time.
 */
package app.privivia;

import com.calvinia.cartoon.feature.privivia.TestPriviViaActivity;

public final class TestPriviViaApplyRunnable implements Runnable {

    public final DispersionSelectListener2 host;

    public TestPriviViaApplyRunnable(DispersionSelectListener2 host) {
        this.host = host;
    }

    @Override
    public void run() {
        TestPriviViaActivity activity = host.activity;
        TestPriviViaActivity.applyDispersion(activity, activity.dispersion);
    }
}
