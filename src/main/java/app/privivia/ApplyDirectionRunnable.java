/*
 * Applies the test activity's current direction settings by passing its left face to the effect
 * controller; the right face is not passed here.
 */
package app.privivia;

import com.calvinia.cartoon.feature.privivia.TestPriviViaActivity;

public final class ApplyDirectionRunnable implements Runnable {
    public final TestPriviViaActivity activity;

    public ApplyDirectionRunnable(TestPriviViaActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.effectController.applyDirection(activity.leftFace);
    }
}
