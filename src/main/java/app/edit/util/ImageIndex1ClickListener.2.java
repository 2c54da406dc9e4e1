package app.edit.util;

import com.calvinia.cartoon.feature.editserve.EditServerUploadActivity;

import app.dialog.ConfirmDialog;

public final class ImageIndex1ClickListener implements ConfirmDialog.ConfirmDialogListener {
    public final /* synthetic */ EditServerUploadActivity activity;

    @Override
    public final void onConfirm(ConfirmDialog dialog, int i) {
        EditServerUploadActivity activity = this.activity;
        dialog.dismiss();
        // Task state and progress are reset before startUpload runs, in the same order as
        // StartTaskDismissListener2.
        activity.historyProject.taskState = 1;
        activity.setStepProgress(0, 66, 320);
        activity.startUpload();
    }

    public ImageIndex1ClickListener(EditServerUploadActivity activity) {
        this.activity = activity;
    }
}
