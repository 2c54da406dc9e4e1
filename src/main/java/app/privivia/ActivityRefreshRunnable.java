/*
 * Redraws the preview by passing the activity's current render parameters to its render manager's
 * renderer, reading both when run executes.
 */
package app.privivia;

import com.calvinia.cartoon.feature.privivia.PriviViaActivity;

public final class ActivityRefreshRunnable implements Runnable {
    public final PriviViaActivity activity;

    public ActivityRefreshRunnable(PriviViaActivity priviViaActivity) {
        this.activity = priviViaActivity;
    }

    @Override
    public final void run() {
        activity.renderManager.renderer.render(activity.renderParams);
    }
}
