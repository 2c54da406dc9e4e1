package app.renmetia;

import com.calvinia.cartoon.feature.renmetia.RenmeTiaUploadActivity;

import app.dialog.ConfirmDialog;

/**
 * Retry button of the upload error dialog: runs the failed step again. A step that fails leaves
 * the task's state as it was; an adjust from the edit page starts at the gene edit (state 2) and
 * has no picture to upload, so going back to state 1 would upload nothing.
 */
public final class UploadErrorRetryListener implements ConfirmDialog.ConfirmDialogListener {
    public final RenmeTiaUploadActivity activity;

    public UploadErrorRetryListener(RenmeTiaUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(ConfirmDialog dialog, int which) {
        dialog.dismiss();
        activity.updateProgress(0, 66, 320);
        activity.advanceTask();
    }
}
