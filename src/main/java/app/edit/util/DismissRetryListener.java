/*
 * Closes a confirm dialog and re-shows at most one pending upload error. It checks the flags in a
 * fixed order: timeout, then commit, then upload.
 */
package app.edit.util;

import com.calvinia.cartoon.feature.editserve.EditServerUploadActivity;

import app.dialog.ConfirmDialog;

public final class DismissRetryListener implements ConfirmDialog.ConfirmDialogListener {
    public final EditServerUploadActivity activity;

    @Override
    public final void onConfirm(ConfirmDialog dialog, int which) {
        EditServerUploadActivity activity = this.activity;
        dialog.dismiss();
        // The flag is cleared before showError runs, so the error display starts with dialogShown
        // already false.
        activity.dialogShown = false;
        // Only the first set flag is shown. With none set, the dialog is just dismissed and
        // nothing else happens. Code 5 matches ServerCommitCallback.onError and code 9 matches
        // UploadResultCallback.onFailure.
        if (activity.timeoutError) {
            activity.showError(4);
        } else if (activity.commitError) {
            activity.showError(5);
        } else if (activity.uploadError) {
            activity.showError(9);
        }
    }

    public DismissRetryListener(EditServerUploadActivity activity) {
        this.activity = activity;
    }
}
