package app.renmetia;

import app.dialog.ConfirmDialog;
import com.calvinia.cartoon.feature.renmetia.FaceMorphUploadActivity;

public final class UploadDismissListener2 implements ConfirmDialog.ConfirmDialogListener {
    public final FaceMorphUploadActivity activity;

    @Override
    public final void onClick(ConfirmDialog dialog, int which) {
        FaceMorphUploadActivity faceMorphUploadActivity = this.activity;
        dialog.dismiss();
        // cancelled is cleared first, so later timeouts show their alert directly.
        faceMorphUploadActivity.cancelled = false;

        // Only the first pending outcome is reported, in order timeout (4), failure (5), error
        // (9). The pending flags are not cleared here.
        if (faceMorphUploadActivity.pendingTimeout) {
            faceMorphUploadActivity.handleUploadError(4);
        } else if (faceMorphUploadActivity.pendingFailure) {
            faceMorphUploadActivity.handleUploadError(5);
        } else if (faceMorphUploadActivity.pendingError) {
            faceMorphUploadActivity.handleUploadError(9);
        }
    }

    public UploadDismissListener2(FaceMorphUploadActivity faceMorphUploadActivity) {
        this.activity = faceMorphUploadActivity;
    }
}
