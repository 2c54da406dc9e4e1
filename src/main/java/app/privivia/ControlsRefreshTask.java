/*
 * Runnable that refreshes the saber controller's dispersion panel from the activity's current
 * dispersion whenever it is run.
 */
package app.privivia;

import com.calvinia.cartoon.feature.privivia.PriviViaActivity;

public final class ControlsRefreshTask implements Runnable {
    public final PriviViaActivity activity;

    @Override
    public final void run() {
        activity.saberController.dispersionPanel.refresh(activity.currentDispersion);
    }

    public ControlsRefreshTask(PriviViaActivity activity) {
        this.activity = activity;
    }
}
