/*
 * Handles an exit request from the upload screen by stopping the loading timer. While the activity
 * is busy it only sets pendingExit to defer the exit. Otherwise it asks the user through a dialog
 * whose positive button exits and whose negative button retries.
 */
package app.privivia;

import app.dialog.AlertDialog;
import com.calvinia.cartoon.R;
import com.calvinia.cartoon.feature.privivia.DoubleAnimateUploadActivity;

public final class DoubleAnimateUploadExitRunnable implements Runnable {

    public final DoubleAnimateUploadActivity activity;

    public DoubleAnimateUploadExitRunnable(DoubleAnimateUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The timer is cancelled in both cases, including the deferred one.
        activity.loadingTimer.cancel();
        if (activity.isBusy) {
            activity.pendingExit = true;
            return;
        }
        AlertDialog alertDialog = new AlertDialog(activity);
        alertDialog.setTitle(activity.getString(R.string.upload_exit_title));
        alertDialog.setMessage(activity.getString(R.string.upload_exit));
        alertDialog.setPositiveButton(activity.getString(R.string.dlg_exit), new DoubleAnimateExitDialogListener(activity));
        alertDialog.setNegativeButton(activity.getString(R.string.dlg_retry), new RetryConfirmListener(activity));
        alertDialog.show();
    }
}
