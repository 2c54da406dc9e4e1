package app.privivia;

import app.dialog.AlertDialog;
import com.calvinia.cartoon.feature.privivia.DoubleAnimateUploadActivity;

/**
 * Handles leaving the upload screen: while busy it only records the request, otherwise it asks for
 * confirmation.
 */
public final class DoubleAnimateUploadExitRunnable implements Runnable {

    public final DoubleAnimateUploadActivity activity;

    public DoubleAnimateUploadExitRunnable(DoubleAnimateUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        DoubleAnimateUploadActivity activity = this.activity;
        // The loading timer is cancelled even when the exit is deferred.
        activity.loadingTimer.cancel();
        // While busy, no dialog is shown; pendingExit records the request instead.
        if (activity.isBusy) {
            activity.pendingExit = true;
            return;
        }
        AlertDialog alertDialog = new AlertDialog(activity);
        alertDialog.setTitle(activity.getString(2131689947));
        alertDialog.setMessage(activity.getString(2131689769));
        alertDialog.setPositiveButton(activity.getString(2131689755), new DoubleAnimateExitDialogListener(activity));
        alertDialog.setNegativeButton(activity.getString(2131690040), new RetryConfirmListener(activity));
        alertDialog.show();
    }
}
