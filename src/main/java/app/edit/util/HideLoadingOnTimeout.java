package app.edit.util;

import android.view.View;

import com.calvinia.cartoon.feature.editserve.EditServerActivity;

/**
 * Delayed-hide runnable for the overlay.
 *
 * <p>Hides the overlay (binding.optionLayout10) only if:</p>
 * <blockquote><pre>
 * - The activity is still valid (not finishing / destroyed)
 * - The stored timestamp still matches the one this task was created with
 * </pre></blockquote>
 *
 * <p>Typical scheduling:</p>
 * <blockquote><pre>
 * ThreadUtil.runDelayedOnMain(
 *      new HideLoadingOnTimeout(activity, projectId),
 *      delayMs);
 * </pre></blockquote>
 *
 * @see EditServerActivity#projectId
 */
public final class HideLoadingOnTimeout implements Runnable {

    public final EditServerActivity activity;

    public final long startTime;

    public HideLoadingOnTimeout(EditServerActivity activity, long startTime) {
        this.activity = activity;
        this.startTime = startTime;
    }

    /**
     * Runs after a delay. Both alive checks keep it off a closing screen, and a changed projectId
     * means a newer request owns the overlay and this hide is dropped.
     */
    @Override
    public final void run() {
        EditServerActivity a = activity;
        long t = startTime;

        if (!a.isFinishing()) {
            if (!a.isDestroyed()) {
                // Only hide overlay if no newer request replaced this one
                if (t == a.projectId) {
                    // View.GONE (8) removes the overlay from the layout as well as hiding it.
                    a.binding.optionLayout10.setVisibility(View.GONE);
                }
            }
        }
    }
}
