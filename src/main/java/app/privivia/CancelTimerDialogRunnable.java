/*
 * Stops the double upload activity's timer and reports an upload failure, either by showing an
 * exit-or-retry dialog or, while the activity is in the background, by setting pendingExitDialog
 * for later.
 */
package app.privivia;

import com.calvinia.cartoon.R;
import com.calvinia.cartoon.feature.privivia.DoubleAnimateUploadActivity;

import app.dialog.AlertDialog;

public final class CancelTimerDialogRunnable implements Runnable {
    public final DoubleAnimateUploadActivity activity;

    public CancelTimerDialogRunnable(DoubleAnimateUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // The timer is cancelled before the branch, so it stops in both cases; timer must be
        // non-null here because, unlike in ExitDialogRunnable, there is no null check.
        activity.timer.cancel();
        // While in the background, defer the dialog until the activity returns
        if (activity.inBackground) {
            activity.pendingExitDialog = true;
        } else {
            AlertDialog dialog = new AlertDialog(activity);
            dialog.setTitleText(activity.getString(R.string.upload_failed_title));
            dialog.setMessageText(activity.getString(R.string.upload_failed_message));
            dialog.setLeftButton(activity.getString(R.string.dlg_exit), new DoubleExitLeftListener(activity));
            dialog.setRightButton(activity.getString(R.string.dlg_retry), new DoubleExitRightListener(activity));
            dialog.show();
        }
    }
}
