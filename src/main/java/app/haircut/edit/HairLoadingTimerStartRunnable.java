/*
 * Replaces the activity's timeoutTimer with a new Timer that runs a LoadingTimeoutTask, built with
 * 5000, at once and then every 500 ms. Any earlier timer is cancelled first.
 */
package app.haircut.edit;

import com.calvinia.cartoon.feature.haircut.HairLoadingActivity;

import java.util.Timer;

public final class HairLoadingTimerStartRunnable implements Runnable {
    public final HairLoadingActivity activity;

    @Override // java.lang.Runnable
    public final void run() {
        Timer timer = activity.timeoutTimer;
        if (timer != null) {
            timer.cancel();
        }
        activity.timeoutTimer = new Timer();
        activity.timeoutTimer.schedule(new LoadingTimeoutTask(activity, 5000), 0L, 500L);
    }

    public HairLoadingTimerStartRunnable(HairLoadingActivity hairLoadingActivity) {
        this.activity = hairLoadingActivity;
    }
}
