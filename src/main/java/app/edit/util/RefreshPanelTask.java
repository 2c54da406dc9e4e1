/*
 * Main-thread job that re-renders the selected item through renderHelper, doing nothing once the
 * activity is finishing or destroyed. The sync tasks post it 200 ms after their own render.
 */
package app.edit.util;

import com.calvinia.cartoon.feature.editserve.EditServerActivity;

public final class RefreshPanelTask implements Runnable {
    public final EditServerActivity activity;

    public RefreshPanelTask(EditServerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            activity.renderHelper.render(activity.selectedIndex);
        }
    }
}
