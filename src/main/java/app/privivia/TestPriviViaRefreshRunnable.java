/*
 * Asks the test activity's renderer to refresh from its base and copy dispersions. Both are read
 * from the activity when the runnable runs, not when it is created.
 */
package app.privivia;

import com.calvinia.cartoon.feature.privivia.TestPriviViaActivity;

public final class TestPriviViaRefreshRunnable implements Runnable {

    public final DispersionSelectListener2 host;

    public TestPriviViaRefreshRunnable(DispersionSelectListener2 host) {
        this.host = host;
    }

    @Override
    public void run() {
        TestPriviViaActivity activity = host.activity;
        activity.renderer.refresh(activity.baseDispersion, activity.copyDispersion);
    }
}
