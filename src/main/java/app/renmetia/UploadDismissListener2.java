/*
 * Dialog listener for the upload screen. On click it dismisses the dialog, clears cancelled and
 * replays any failure that was recorded while cancelled was set.
 */
package app.renmetia;

import app.dialog.ConfirmDialog;
import com.calvinia.cartoon.feature.renmetia.FaceMorphUploadActivity;

public final class UploadDismissListener2 implements ConfirmDialog.ConfirmDialogListener {
    public final FaceMorphUploadActivity activity;

    @Override
    public final void onClick(ConfirmDialog dialog, int which) {
        dialog.dismiss();
        activity.cancelled = false;

        // Checked in the order timeout (4), failure (5), error (9); only the first pending flag
        // found is handled, and none of the flags are cleared here.
        if (activity.pendingTimeout) {
            activity.handleUploadError(4);
        } else if (activity.pendingFailure) {
            activity.handleUploadError(5);
        } else if (activity.pendingError) {
            activity.handleUploadError(9);
        }
    }

    public UploadDismissListener2(FaceMorphUploadActivity faceMorphUploadActivity) {
        this.activity = faceMorphUploadActivity;
    }
}
