/*
 * Runnable that makes the activity reset its layout when it is run, for example after being posted
 * to a view or handler.
 */
package app.privivia;

import com.calvinia.cartoon.feature.privivia.PriviViaActivity;

public final class LayoutResetTask implements Runnable {
    public final PriviViaActivity activity;

    @Override
    public final void run() {
        final int requestCode = PriviViaActivity.requestCode;
        activity.resetLayout();
    }

    public LayoutResetTask(PriviViaActivity activity) {
        this.activity = activity;
    }
}
