package app.zendara.doubletemplate.callbacks;

import com.calvinia.cartoon.feature.zendara.doubletemplate.DoubleUploadActivity;

import app.dialog.ConfirmDialog;

public final class ResumeUploadListener implements ConfirmDialog.ConfirmDialogListener {
    public final DoubleUploadActivity activity;

    public ResumeUploadListener(DoubleUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDialogClick(ConfirmDialog dialog, int which) {
        DoubleUploadActivity activity = this.activity;
        dialog.dismiss();
        activity.isPausedByDialog = false;
        // replay the state that arrived while the dialog was shown
        if (activity.pendingResult) {
            activity.handlePendingState(4);
        } else if (activity.pendingFailure) {
            activity.handlePendingState(5);
        } else if (activity.pendingError) {
            activity.handlePendingState(9);
        }
    }
}
