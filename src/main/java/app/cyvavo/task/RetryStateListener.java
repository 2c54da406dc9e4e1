/*
 * Confirm handler that dismisses the dialog, clears isPaused and replays the status held back
 * while paused. A pending upload retry shows status 4, otherwise a download retry shows 5,
 * otherwise a deferred retry shows 9.
 */
package app.cyvavo.task;

import com.calvinia.cartoon.feature.cyvavo.CyvaVoUploadActivity;

import app.dialog.ConfirmDialog;

public final class RetryStateListener implements ConfirmDialog.ConfirmDialogListener {

    public final CyvaVoUploadActivity activity;

    public RetryStateListener(CyvaVoUploadActivity activity) { this.activity = activity; }

    @Override
    public final void onConfirm(ConfirmDialog dialog, int which) {
        dialog.dismiss();
        activity.isPaused = false;
        // Only the first flag that is set is acted on; if none is set, no status is shown.
        if (activity.needRetryUpload) {
            activity.showStatus(4);
        } else if (activity.needRetryDownload) {
            activity.showStatus(5);
        } else if (activity.deferredRetry) {
            activity.showStatus(9);
        }
    }
}
