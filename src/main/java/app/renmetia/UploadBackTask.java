/*
 * Runnable that cancels the upload progress timer. If the activity is in the background, it only
 * sets pendingError; otherwise it shows an exit-or-retry dialog.
 */
package app.renmetia;

import com.calvinia.cartoon.R;
import com.calvinia.cartoon.feature.renmetia.RenmeTiaUploadActivity;

import app.dialog.AlertDialog;

public final class UploadBackTask implements Runnable {

    public final RenmeTiaUploadActivity activity;

    public UploadBackTask(RenmeTiaUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // The timer is cancelled in both branches, so the bar stops moving while the error waits
        // to be shown.
        activity.progressTimer.cancel();
        if (activity.inBackground) {
            // 回到前台后再提示
            activity.pendingError = true;
        } else {
            AlertDialog dialog = new AlertDialog(activity);
            dialog.setTitle(activity.getString(R.string.dialog_title));
            dialog.setMessage(activity.getString(R.string.cancel_upload_progress));
            // Exit goes to UploadErrorCancelListener and retry to UploadErrorRetryListener, and
            // both receive the activity.
            dialog.setNegativeButton(activity.getString(R.string.dlg_exit), new UploadErrorCancelListener(activity));
            dialog.setPositiveButton(activity.getString(R.string.dlg_retry), new UploadErrorRetryListener(activity));
            dialog.show();
        }
    }
}
