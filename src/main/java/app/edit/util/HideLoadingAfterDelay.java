/*
 * Delayed task that hides optionLayout10, but only if the activity is still alive and its
 * projectId still equals the token captured when the task was posted.
 */
package app.edit.util;

import android.view.View;

import com.calvinia.cartoon.feature.editserve.EditServerActivity;

public final class HideLoadingAfterDelay implements Runnable {
    public final EditServerActivity activity;
    public final long token;

    @Override
    public final void run() {
        EditServerActivity activity = this.activity;
        long token = this.token;
        // A finishing or destroyed activity is left untouched, so views are not changed after
        // teardown.
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            // Only hide when no newer click has replaced this token.
            if (token == activity.projectId) {
                activity.binding.optionLayout10.setVisibility(View.GONE);
            }
        }
    }

    public HideLoadingAfterDelay(EditServerActivity activity, long token) {
        this.activity = activity;
        this.token = token;
    }
}
