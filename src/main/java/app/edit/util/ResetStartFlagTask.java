/*
 * Clears the edit activity's dialogShown flag when run. Unlike the hide tasks, it makes no
 * lifecycle check.
 */
package app.edit.util;

import com.calvinia.cartoon.feature.editserve.EditServerActivity;

public final class ResetStartFlagTask implements Runnable {
    public final EditServerActivity activity;

    public ResetStartFlagTask(EditServerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.dialogShown = false;
    }
}
