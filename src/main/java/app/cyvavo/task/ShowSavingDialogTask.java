/*
 * Posted by PermissionCheckTask after a successful gallery save. Unless the result screen is
 * finishing or destroyed, it creates a loading dialog with the saved message and calls showDelayed
 * with 1000 ms.
 */
package app.cyvavo.task;

import com.calvinia.cartoon.R;
import com.calvinia.cartoon.feature.cyvavo.CyvaVoResultActivity;

import app.dialog.LoadingDialog3;

public final class ShowSavingDialogTask implements Runnable {

    public final CyvaVoResultActivity activity;

    public ShowSavingDialogTask(CyvaVoResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            LoadingDialog3 dialog = new LoadingDialog3(activity);
            dialog.message = activity.getString(R.string.saved);
            dialog.showDelayed(1000L);
        }
    }
}
