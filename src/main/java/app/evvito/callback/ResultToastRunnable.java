/*
 * Starts a DelayedAction on the result screen with 1000L, but only while the activity is neither
 * finishing nor destroyed.
 */
package app.evvito.callback;

import com.calvinia.cartoon.feature.evvito.EvviToResultActivity;

import app.dialog.DelayedAction;

public final class ResultToastRunnable implements Runnable {
    public final EvviToResultActivity activity;

    public ResultToastRunnable(EvviToResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            new DelayedAction(activity).start(1000L);
        }
    }
}
