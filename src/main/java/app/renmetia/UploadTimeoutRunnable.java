/*
 * Handles an upload timeout. It cancels the spare timer, then either records pendingTimeout while
 * cancelled is set, so UploadDismissListener2 can replay it with code 4, or shows an alert with
 * exit and retry buttons.
 */
package app.renmetia;

import app.dialog.AlertDialog;
import com.calvinia.cartoon.R;
import com.calvinia.cartoon.feature.renmetia.FaceMorphUploadActivity;

public final class UploadTimeoutRunnable implements Runnable {
    public final FaceMorphUploadActivity activity;

    @Override
    public final void run() {
        // The timer is cancelled before the cancelled check, so it stops on both paths.
        if (this.activity.spareTimer != null) {
            this.activity.spareTimer.cancel();
        }
        // While cancelled is set, no alert is shown; the timeout is only recorded.
        if (this.activity.cancelled) {
            this.activity.pendingTimeout = true;
            return;
        }

        AlertDialog alertDialog = new AlertDialog(this.activity);
        alertDialog.setTitle(this.activity.getString(R.string.upload_failed_title));
        alertDialog.setMessage(this.activity.getString(R.string.upload_failed_message));
        // Exit goes to MorphCancelListener2 and retry goes to DialogConfirmListener, each built
        // with the upload activity.
        alertDialog.setPositiveButton(this.activity.getString(R.string.dlg_exit), new MorphCancelListener2(this.activity));
        alertDialog.setNegativeButton(this.activity.getString(R.string.dlg_retry), new DialogConfirmListener(this.activity));
        alertDialog.show();
    }

    public UploadTimeoutRunnable(FaceMorphUploadActivity faceMorphUploadActivity) {
        this.activity = faceMorphUploadActivity;
    }
}
