/*
 * Handles a click on the upload activity's confirm dialog. It closes the dialog, clears
 * dialogShowing, and replays one outcome that was held back while the dialog was visible.
 */
package app.privivia;

import com.calvinia.cartoon.feature.privivia.DoubleAnimateUploadActivity;

import app.dialog.ConfirmDialog;

public final class DoubleAnimateDialogListener implements ConfirmDialog.ConfirmDialogListener {
    public final DoubleAnimateUploadActivity activity;

    public DoubleAnimateDialogListener(DoubleAnimateUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDialogClick(ConfirmDialog dialog, int which) {
        dialog.dismiss();
        activity.dialogShowing = false;
        // Only one outcome is handled: pendingFinish wins over pendingCancel, which wins over
        // pendingError. They map to codes 4, 5 and 9, and with none set nothing more happens.
        if (activity.pendingFinish) {
            activity.handleFailure(4);
        } else if (activity.pendingCancel) {
            activity.handleFailure(5);
        } else if (activity.pendingError) {
            activity.handleFailure(9);
        }
    }
}
