/*
 * Dismisses a confirm dialog and starts the upload. Before calling startUpload it sets the history
 * project's taskState to 1 and sets the step progress, so both are in place when the upload
 * begins.
 */
package app.edit.util;

import com.calvinia.cartoon.feature.editserve.EditServerUploadActivity;

import app.dialog.ConfirmDialog;

public final class StartTaskDismissListener2 implements ConfirmDialog.ConfirmDialogListener {
    public final EditServerUploadActivity activity;

    public StartTaskDismissListener2(EditServerUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConfirm(ConfirmDialog dialog, int which) {
        EditServerUploadActivity activity = this.activity;
        dialog.dismiss();
        activity.historyProject.taskState = 1;
        activity.setStepProgress(0, 66, 320);
        activity.startUpload();
    }
}
