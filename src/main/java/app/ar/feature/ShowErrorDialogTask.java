/*
 * Shows the load-error alert on the loading screen with two ways out. Cancel, through
 * CancelDialogListener2, dismisses the alert and finishes the activity. Retry, through
 * RetryDialogListener, dismisses it and runs ArLoadingTask again on the background executor.
 */
package app.ar.feature;

import com.calvinia.cartoon.R;
import com.calvinia.cartoon.feature.ar.ArLoadingActivity;

import app.dialog.AlertDialog;

public final class ShowErrorDialogTask implements Runnable {
    public final ArLoadingActivity activity;

    public ShowErrorDialogTask(ArLoadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        AlertDialog alertDialog = new AlertDialog(activity);
        alertDialog.setTitle(activity.getString(R.string.appNameShort));
        alertDialog.setContent(activity.getString(R.string.ar_load_error));
        alertDialog.setCancelButton(activity.getString(R.string.ar_result_dialog_cancel), new CancelDialogListener2(activity));
        alertDialog.setConfirmButton(activity.getString(R.string.ar_result_dialog_retry), new RetryDialogListener(activity));
        alertDialog.show();
    }
}
