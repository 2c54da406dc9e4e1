/*
 * Stops the spare timer and, unless the activity is cancelled, shows a cancel-upload dialog with
 * exit and retry buttons. When the activity is cancelled, it sets pendingFailure instead of
 * showing anything.
 */
package app.renmetia;

import com.calvinia.cartoon.R;
import com.calvinia.cartoon.feature.renmetia.FaceMorphUploadActivity;

import app.dialog.AlertDialog;

import java.util.Timer;

public final class MorphExitTask implements Runnable {
    public final FaceMorphUploadActivity activity;

    public MorphExitTask(FaceMorphUploadActivity faceMorphUploadActivity) {
        this.activity = faceMorphUploadActivity;
    }

    @Override
    public final void run() {
        // The timer is cancelled before the cancelled check, so it stops whichever path follows.
        Timer timer = activity.spareTimer;
        if (timer != null) {
            timer.cancel();
        }
        if (activity.cancelled) {
            activity.pendingFailure = true;
            return;
        }
        AlertDialog alertDialog = new AlertDialog(activity);
        alertDialog.setTitle(activity.getString(R.string.dialog_title));
        alertDialog.setMessage(activity.getString(R.string.cancel_upload_progress));
        alertDialog.setPositiveButton(activity.getString(R.string.dlg_exit), new MorphCancelListener(activity));
        alertDialog.setNegativeButton(activity.getString(R.string.dlg_retry), new MorphRetryListener2(activity));
        alertDialog.show();
    }
}
