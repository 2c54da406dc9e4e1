/*
 * Starts a DelayedAction with 1000 ms unless the result screen is finishing or destroyed.
 * PermissionCheckTask runs it when the gallery save fails.
 */
package app.cyvavo.task;

import com.calvinia.cartoon.feature.cyvavo.CyvaVoResultActivity;

import app.dialog.DelayedAction;

public final class ShowProgressTask implements Runnable {

    public final CyvaVoResultActivity activity;

    public ShowProgressTask(CyvaVoResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            new DelayedAction(activity).start(1000L);
        }
    }
}
