/*
 * Retry listener for the upload flow. It closes the dialog, resets the server task to state 1,
 * animates progress from 0 to 66 with 320 as the last argument, and then dispatches.
 */
package app.evvito.callback;

import com.calvinia.cartoon.feature.evvito.EvviToUploadActivity;

import app.dialog.ConfirmDialog;

public final class UploadRetryDialogListener implements ConfirmDialog.ConfirmDialogListener {

    public final EvviToUploadActivity activity;

    public UploadRetryDialogListener(EvviToUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onButtonClick(ConfirmDialog dialog, int id) {
        dialog.dismiss();
        // The state is set before dispatchTaskState so the dispatch acts on state 1.
        activity.serverTask.taskState = 1;
        activity.animateProgress(0, 66, 320);
        activity.dispatchTaskState();
    }
}
