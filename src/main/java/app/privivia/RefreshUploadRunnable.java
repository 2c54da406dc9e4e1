/*
 * When run, loads the last applied dispersion, not the one being edited, into the render engine's
 * dispersion filter.
 */
package app.privivia;

import com.calvinia.cartoon.feature.privivia.PriviViaActivity;

public final class RefreshUploadRunnable implements Runnable {
    public final PriviViaActivity activity;

    public RefreshUploadRunnable(PriviViaActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.renderEngine.dispersionFilter.updateDispersion(activity.appliedDispersion);
    }
}
