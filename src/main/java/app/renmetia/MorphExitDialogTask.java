/*
 * Stops the spare timer and then, unless the activity is cancelled, asks the user whether to exit
 * or retry the upload. When the activity is cancelled, it only sets pendingError and shows
 * nothing.
 */
package app.renmetia;

import com.calvinia.cartoon.R;
import com.calvinia.cartoon.feature.renmetia.FaceMorphUploadActivity;

import app.dialog.AlertDialog;

import java.util.Timer;

public final class MorphExitDialogTask implements Runnable {
    public final FaceMorphUploadActivity activity;

    public MorphExitDialogTask(FaceMorphUploadActivity faceMorphUploadActivity) {
        this.activity = faceMorphUploadActivity;
    }

    @Override
    public final void run() {
        // The timer is cancelled first in both cases, so it stops firing as soon as this task
        // runs.
        Timer timer = activity.spareTimer;
        if (timer != null) {
            timer.cancel();
        }
        // A cancelled activity gets no dialog; the pending flag is the only trace left.
        if (activity.cancelled) {
            activity.pendingError = true;
            return;
        }
        AlertDialog alertDialog = new AlertDialog(activity);
        alertDialog.setTitle(activity.getString(R.string.upload_exit_title));
        alertDialog.setMessage(activity.getString(R.string.upload_exit));
        alertDialog.setPositiveButton(activity.getString(R.string.dlg_exit), new MorphUploadExitListener(activity));
        alertDialog.setNegativeButton(activity.getString(R.string.dlg_retry), new MorphRetryListener(activity));
        alertDialog.show();
    }
}
