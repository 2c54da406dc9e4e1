package app.edit.util;

import com.calvinia.cartoon.R;
import com.calvinia.cartoon.feature.editserve.EditServerUploadActivity;

import app.dialog.AlertDialog;

/**
 * Exit request handler for the server-upload flow.
 *
 * Cancels the progress timer first. While the upload is still processing,
 * only a pending-exit flag is set; otherwise a confirmation dialog is shown.
 */
public final class UploadExitDialog implements Runnable {

    public final EditServerUploadActivity activity;

    public UploadExitDialog(EditServerUploadActivity activity) {
        this.activity = activity;
    }

    /**
     * Runs on each exit request. The timer is cancelled in both branches, so progress ticks stop
     * even when the exit is only deferred.
     */
    @Override
    public final void run() {
        EditServerUploadActivity a = activity;

        // Always cancel progress update timer first
        a.progressTimer.cancel();

        // Still processing: remember the exit request
        if (a.processing) {
            // No dialog is shown while processing; only this flag records the exit request.
            a.exitPending = true;
            return;
        }

        // Default: show confirmation dialog
        AlertDialog d = new AlertDialog(a);
        d.setTitleText(a.getString(R.string.upload_failed_title));
        d.setContentText(a.getString(R.string.upload_failed_message));

        d.setLeftButton(a.getString(R.string.dlg_exit),
                new DismissFinishListener(a));
        d.setRightButton(a.getString(R.string.dlg_retry),
                new ImageIndex1ClickListener(a));
        d.show();
    }
}
