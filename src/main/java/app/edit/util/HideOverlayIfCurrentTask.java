/*
 * Delayed job that hides optionLayout10 only while the activity is alive and its projectId still
 * equals the id captured when the job was posted.
 */
package app.edit.util;

import android.view.View;

import com.calvinia.cartoon.feature.editserve.EditServerActivity;

public final class HideOverlayIfCurrentTask implements Runnable {
    public final EditServerActivity activity;
    public final long requestId;

    public HideOverlayIfCurrentTask(EditServerActivity activity, long requestId) {
        this.activity = activity;
        this.requestId = requestId;
    }

    @Override
    public final void run() {
        // A changed projectId means a newer request owns the overlay, so this stale job leaves it
        // untouched.
        if (!activity.isFinishing() && !activity.isDestroyed() && requestId == activity.projectId) {
            activity.binding.optionLayout10.setVisibility(View.GONE);
        }
    }
}
