/*
 * Confirm handler for a dialog on the face morph upload screen: it closes the dialog, sets the
 * current task's state to 1, runs animateProgress(0, 66, 320), then has the activity check the
 * task state again.
 */
package app.renmetia;

import com.calvinia.cartoon.feature.renmetia.FaceMorphUploadActivity;

import app.dialog.ConfirmDialog;

public final class DialogConfirmListener implements ConfirmDialog.ConfirmDialogListener {

    public final FaceMorphUploadActivity activity;

    public DialogConfirmListener(FaceMorphUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(ConfirmDialog dialog, int which) {
        dialog.dismiss();
        activity.task.taskState = 1;
        activity.animateProgress(0, 66, 320);
        activity.checkTaskState();
    }

}
