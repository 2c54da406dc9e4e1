/*
 * On confirm, dismisses the dialog, sets the server task state to 1, starts a progress animation
 * from 0 to 66, and then calls dispatchTaskState.
 */
package app.evvito.callback;

import com.calvinia.cartoon.feature.evvito.EvviToUploadActivity;

import app.dialog.ConfirmDialog;

import java.util.Objects;

public final class UploadConfirmCallback implements ConfirmDialog.ConfirmDialogListener {
    public final EvviToUploadActivity activity;

    public UploadConfirmCallback(EvviToUploadActivity evviToUploadActivity) {
        this.activity = evviToUploadActivity;
    }

    @Override
    public final void onConfirm(ConfirmDialog confirmDialog, int which) {
        Objects.requireNonNull(activity);
        confirmDialog.dismiss();
        // Set before dispatchTaskState, so the dispatch sees the new state.
        activity.serverTask.taskState = 1;
        activity.animateProgress(0, 66, 320);
        activity.dispatchTaskState();
    }
}
