/*
 * Deferred action that passes the activity's tip panel to showPanel when run; it does the same as
 * HairEditTipRunnable.
 */
package app.haircut.edit;

import com.calvinia.cartoon.feature.haircut.HairEditActivity;

public final class HairEditOverlayRunnable implements Runnable {
    public final HairEditActivity activity;

    public HairEditOverlayRunnable(final HairEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.showPanel(activity.tipPanel);
    }
}
