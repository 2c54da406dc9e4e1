/*
 * Renders the activity's selected index again after a delay. The work is dropped if the activity
 * is finishing or destroyed by the time it runs.
 */
package app.edit.util;

import com.calvinia.cartoon.feature.editserve.EditServerActivity;

public final class DelayedTimerRefreshRunnable implements Runnable {
    public final EditServerActivity activity;

    @Override
    public final void run() {
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            activity.renderHelper.render(activity.selectedIndex);
        }
    }

    public DelayedTimerRefreshRunnable(EditServerActivity editServerActivity) {
        this.activity = editServerActivity;
    }
}
