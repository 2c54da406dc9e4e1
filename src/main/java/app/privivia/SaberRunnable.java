/*
 * Reapplies the activity's current dispersion through the render engine's dispersion controller,
 * reaching the activity through the seek-bar listener that created it. The dispersion is read when
 * the runnable runs, not when it is created.
 */
package app.privivia;

import com.calvinia.cartoon.feature.privivia.PriviViaActivity;

public final class SaberRunnable implements Runnable {

    public final EditProgressListener owner;

    public SaberRunnable(EditProgressListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        PriviViaActivity activity = owner.activity;
        activity.renderEngine.dispersionController.apply(activity.dispersion);
    }
}
