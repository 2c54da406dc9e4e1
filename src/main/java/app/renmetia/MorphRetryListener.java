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
        FaceMorphUploadActivity faceMorphUploadActivity = this.activity;
        Objects.requireNonNull(faceMorphUploadActivity);
        dialog.dismiss();
        // Resets the task to state 1 and the progress animation to 0, so checkTaskState runs the
        // task again from that state.
        faceMorphUploadActivity.task.taskState = 1;
        faceMorphUploadActivity.animateProgress(0, 66, 320);
        faceMorphUploadActivity.checkTaskState();
    }
}
