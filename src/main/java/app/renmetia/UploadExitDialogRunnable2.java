/*
 * Has the same shape as UploadExitDialogRunnable, with other texts and listeners. The poll timer
 * is cancelled. Then errorShown is set while the activity is leaving; otherwise an alert is shown
 * with UploadExitListener2 on cancel and UploadDialogConfirmListener on confirm.
 */
package app.renmetia;

import app.dialog.AlertDialog;
import com.calvinia.cartoon.R;
import com.calvinia.cartoon.feature.renmetia.RenmeTiaUploadActivity;

public final class UploadExitDialogRunnable2 implements Runnable {
    public final RenmeTiaUploadActivity activity;

    public UploadExitDialogRunnable2(RenmeTiaUploadActivity renmeTiaUploadActivity) {
        this.activity = renmeTiaUploadActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Cancelled before either branch, so polling has stopped by the time the dialog shows or
        // the flag is set.
        activity.pollTimer.cancel();
        // While leaving, the flag records the error and no window is opened.
        if (activity.leaving) {
            activity.errorShown = true;
            return;
        }
        AlertDialog alertDialog = new AlertDialog(activity);
        alertDialog.setMessage(activity.getString(R.string.dialog_message18));
        alertDialog.setTitle(activity.getString(R.string.dialog_button_update));
        alertDialog.setCancelButton(activity.getString(R.string.dialog_button_cancel), new UploadExitListener2(activity));
        alertDialog.setConfirmButton(activity.getString(R.string.dialog_button_retry), new UploadDialogConfirmListener(activity));
        alertDialog.show();
    }
}
