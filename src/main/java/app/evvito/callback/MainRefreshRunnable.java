/*
 * Turns off the main activity's loading state by calling setLoading(false) when run, with no
 * finishing or destroyed check before it.
 */
package app.evvito.callback;

import com.calvinia.cartoon.feature.evvito.EvviToMainActivity;

public final class MainRefreshRunnable implements Runnable {
    public final EvviToMainActivity activity;

    @Override
    public final void run() {
        this.activity.setLoading(false);
    }

    public MainRefreshRunnable(EvviToMainActivity evviToMainActivity) {
        this.activity = evviToMainActivity;
    }
}
