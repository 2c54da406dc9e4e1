/*
 * Serves two screens. As a click listener on the edit activity, it switches to page 1 unless the
 * project's image index is already 1. As a confirm-dialog listener on the upload activity, it
 * dismisses the dialog, sets the history task state to 1, sets step progress and starts the
 * upload. Each constructor fills one activity field and leaves the other null.
 */
package app.edit.util;

import android.view.View;

import com.calvinia.cartoon.feature.editserve.EditServerActivity;
import com.calvinia.cartoon.feature.editserve.EditServerUploadActivity;

import app.dialog.ConfirmDialog;

public final class ImageIndex1ClickListener implements View.OnClickListener, ConfirmDialog.ConfirmDialogListener {
    public final EditServerActivity activity;
    public final EditServerUploadActivity uploadActivity;

    @Override
    public final void onClick(View view) {
        if (activity.projectServer.imageIndex != 1) {
            activity.showPage(1, true);
        }
    }

    @Override
    public final void onConfirm(ConfirmDialog dialog, int which) {
        EditServerUploadActivity activity = this.uploadActivity;
        dialog.dismiss();
        activity.historyProject.taskState = 1;
        activity.setStepProgress(0, 66, 320);
        activity.startUpload();
    }

    public ImageIndex1ClickListener(EditServerActivity editServerActivity) {
        this.activity = editServerActivity;
        this.uploadActivity = null;
    }

    public ImageIndex1ClickListener(EditServerUploadActivity activity) {
        this.activity = null;
        this.uploadActivity = activity;
    }
}
