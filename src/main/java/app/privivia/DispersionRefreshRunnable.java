/*
 * Re-renders the test screen with its current params, reaching the activity through the owning
 * seek listener at run time rather than at construction.
 */
package app.privivia;

import com.calvinia.cartoon.feature.privivia.TestPriviViaActivity;

public final class DispersionRefreshRunnable implements Runnable {
    public final TestPriviViaSeekListener owner;

    public DispersionRefreshRunnable(TestPriviViaSeekListener testPriviViaSeekListener) {
        this.owner = testPriviViaSeekListener;
    }

    @Override
    public final void run() {
        TestPriviViaActivity activity = this.owner.activity;
        // The activity is looked up through the owner when the runnable executes, so a later
        // change to that field is picked up.
        activity.renderer.render(activity.params);
    }
}
