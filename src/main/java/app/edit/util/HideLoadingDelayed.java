package app.edit.util;

import android.view.View;

import com.calvinia.cartoon.feature.editserve.EditServerActivity;

/**
 * Runnable used to hide the overlay after a delay.
 *
 * <p>The overlay is only hidden if the activity is still alive and the
 * stored timestamp still matches the one this task was created with.</p>
 *
 * <blockquote><pre>
 * ThreadUtil.runDelayedOnMain(
 *     new HideLoadingDelayed(activity, projectId),
 *     delayMs);
 * </pre></blockquote>
 *
 */
public final class HideLoadingDelayed implements Runnable {

    public final EditServerActivity activity;
    public final long startTime;

    public HideLoadingDelayed(EditServerActivity activity, long startTime) {
        this.activity = activity;
        this.startTime = startTime;
    }

    /**
     * Runs after a delay, so the alive check keeps it off the views of a closed screen. A
     * non-matching stamp means a newer request owns the overlay.
     */
    @Override
    public final void run() {
        EditServerActivity a = activity;
        long t = startTime;

        if (!a.isFinishing() && !a.isDestroyed()) {

            // Skip if a newer overlay request replaced this one
            if (t == a.projectId) {
                a.binding.optionLayout10.setVisibility(View.GONE);
            }
        }
    }
}
