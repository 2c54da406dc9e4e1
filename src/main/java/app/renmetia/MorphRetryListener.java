/*
 * Retry handler for the face-morph upload. It closes the dialog and sets the task state back to 1.
 * Then it starts animateProgress with 0, 66 and 320 and calls checkTaskState.
 */
package app.renmetia;

import app.dialog.ConfirmDialog;
import com.calvinia.cartoon.feature.renmetia.FaceMorphUploadActivity;

import java.util.Objects;

public final class MorphRetryListener implements ConfirmDialog.ConfirmDialogListener {
    public final FaceMorphUploadActivity activity;

    public MorphRetryListener(FaceMorphUploadActivity faceMorphUploadActivity) {
        this.activity = faceMorphUploadActivity;
    }

    @Override // app.dialog.ConfirmDialog.ConfirmDialogListener
    public final void onClick(ConfirmDialog dialog, int which) {
        Objects.requireNonNull(activity);
        dialog.dismiss();
        // Written before checkTaskState, so any read of task.taskState in that call sees 1.
        activity.task.taskState = 1;
        activity.animateProgress(0, 66, 320);
        activity.checkTaskState();
    }
}
