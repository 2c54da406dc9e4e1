package app.edit.util;

import android.view.View;

import com.calvinia.cartoon.feature.editserve.EditServerActivity;

/**
 * Delayed hider for the overlay.
 *
 * <p>Hides the overlay if the activity is still alive and the stored
 * timestamp still matches the one this task was created with.</p>
 *
 * @see EditServerActivity
 */
public final class ZoomHideTask implements Runnable {

    public final EditServerActivity activity;
    public final long startTime;

    public ZoomHideTask(EditServerActivity activity, long startTime) {
        this.activity = activity;
        this.startTime = startTime;
    }

    /**
     * Delayed hide: skipped when the activity is closing or projectId no longer equals startTime,
     * so only the latest request hides the overlay.
     */
    @Override
    public final void run() {
        EditServerActivity a = activity;
        long t = startTime;

        if (!a.isFinishing() && !a.isDestroyed()) {
            if (t == a.projectId) {
                a.binding.optionLayout10.setVisibility(View.GONE);
            }
        }
    }
}
