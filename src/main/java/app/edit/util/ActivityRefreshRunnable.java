/*
 * Re-renders the preview for the activity's selected index, and skips the call once the activity
 * is finishing or destroyed, so a late post does no work.
 */
package app.edit.util;

import com.calvinia.cartoon.feature.editserve.EditServerActivity;

public final class ActivityRefreshRunnable implements Runnable {
    public final EditServerActivity activity;

    @Override
    public final void run() {
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            activity.renderHelper.render(activity.selectedIndex);
        }
    }

    public ActivityRefreshRunnable(EditServerActivity editServerActivity) {
        this.activity = editServerActivity;
    }
}
