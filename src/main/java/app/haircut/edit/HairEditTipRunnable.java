/*
 * Deferred action that passes the activity's tip panel to showPanel when run, for posting to a
 * handler or view.
 */
package app.haircut.edit;

import com.calvinia.cartoon.feature.haircut.HairEditActivity;

public final class HairEditTipRunnable implements Runnable {
    public final HairEditActivity activity;

    public HairEditTipRunnable(final HairEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.showPanel(activity.tipPanel);
    }
}
