/*
 * Restarts ArLoadingActivity's loading timer. Any existing Timer is cancelled and replaced by a
 * new one, which runs NavigateToSaveTask (constructed with 5000) at once and then every 500 ms.
 */
package app.ar.feature;

import com.calvinia.cartoon.feature.ar.ArLoadingActivity;

import java.util.Timer;

public final class TimerStartTask implements Runnable {
    public final ArLoadingActivity activity;

    public TimerStartTask(ArLoadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Timer timer = activity.loadingTimer;
        // Cancelling the old timer first stops two timers from driving the same progress at once.
        if (timer != null) {
            timer.cancel();
        }
        activity.loadingTimer = new Timer();
        activity.loadingTimer.schedule(new NavigateToSaveTask(activity, 5000), 0L, 500L);
    }
}
