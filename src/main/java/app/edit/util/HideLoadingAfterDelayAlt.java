/*
 * Does the same as HideLoadingAfterDelay, as a separate class. RotateClickListener posts it with
 * the click's timestamp, and run hides optionLayout10 only while the activity is alive and that
 * timestamp is still the current projectId.
 */
package app.edit.util;

import android.view.View;

import com.calvinia.cartoon.feature.editserve.EditServerActivity;

public final class HideLoadingAfterDelayAlt implements Runnable {
    public final EditServerActivity activity;
    public final long token;

    @Override
    public final void run() {
        EditServerActivity activity = this.activity;
        long token = this.token;
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            // Only hide when no newer click has replaced this token.
            if (token == activity.projectId) {
                // This is reached only when the token matches, meaning no tap occurred after the
                // one that posted this task.
                activity.binding.optionLayout10.setVisibility(View.GONE);
            }
        }
    }

    public HideLoadingAfterDelayAlt(EditServerActivity activity, long token) {
        this.activity = activity;
        this.token = token;
    }
}
