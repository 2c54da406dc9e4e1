/*
 * Delayed task that hides the option overlay. It acts only while the activity is alive and the
 * time captured at construction still equals the activity's projectId.
 */
package app.edit.util;

import android.view.View;

import com.calvinia.cartoon.feature.editserve.EditServerActivity;

public final class HideOverlayIfTimeRunnable implements Runnable {
    public final EditServerActivity activity;
    /**
     * Compared with projectId when the task runs; any change to projectId in between leaves the
     * overlay visible.
     */
    public final long time;

    @Override
    public final void run() {
        // only hide the overlay shown at this time, not a newer one
        if (!activity.isFinishing() && !activity.isDestroyed() && time == activity.projectId) {
            activity.binding.optionLayout10.setVisibility(View.GONE);
        }
    }

    public HideOverlayIfTimeRunnable(EditServerActivity editServerActivity, long time) {
        this.activity = editServerActivity;
        this.time = time;
    }
}
