package app.privivia;

import com.calvinia.cartoon.feature.privivia.TestPriviViaActivity;

/**
 * Redraws from the host activity's base and copied dispersion, read when the runnable runs.
 */
public final class TestPriviViaRefreshRunnable implements Runnable {

    public final TestPriviViaHost host;

    public TestPriviViaRefreshRunnable(TestPriviViaHost host) {
        this.host = host;
    }

    @Override
    public void run() {
        TestPriviViaActivity activity = host.activity;
        activity.renderer.refresh(activity.baseDispersion, activity.copyDispersion);
    }
}
