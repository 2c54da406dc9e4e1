/*
 * Deferred action that passes the activity's edit panel to showPanel when run, for posting to a
 * handler or view.
 */
package app.haircut.edit;

import com.calvinia.cartoon.feature.haircut.HairEditActivity;

public final class HairEditPanelRunnable implements Runnable {
    public final HairEditActivity activity;

    public HairEditPanelRunnable(final HairEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.showPanel(activity.editPanel);
    }
}
