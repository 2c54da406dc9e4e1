/*
 * Advances the double-animate upload task to its next state, and does nothing if the activity is
 * already finishing or destroyed.
 */
package app.privivia;

import com.calvinia.cartoon.feature.privivia.DoubleAnimateUploadActivity;

public final class DoubleAnimateRefreshRunnable implements Runnable {
    public final DoubleAnimateUploadActivity activity;

    public DoubleAnimateRefreshRunnable(DoubleAnimateUploadActivity activity) {
        this.activity = activity;
    }

    public final void run() {
        // The guard keeps a run queued late from changing the task state of a closing screen.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }

        activity.advanceTaskState();
    }
}
