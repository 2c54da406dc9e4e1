/*
 * Builds the failure dialog of the double-animate upload screen. Leave dismisses the dialog and
 * finishes the activity. Retry dismisses it, writes the given taskState back into the activity's
 * server task, posts the given progress values and calls advanceTaskState. Callers pass the state
 * and progress numbers of the step that failed.
 */
package app.cartoon.main.feature.privivia;

import com.calvinia.cartoon.R;
import com.calvinia.cartoon.feature.privivia.DoubleAnimateUploadActivity;

import app.dialog.AlertDialog;
import app.dialog.ConfirmDialog;

/**
 * The retry-or-leave dialog of the double animate upload: retry sets the failed task state and
 * runs that step again with its progress window, leave finishes the screen.
 */
public final class DoubleAnimateFailDialog {

    private DoubleAnimateFailDialog() {
    }

    public static void show(final DoubleAnimateUploadActivity activity, String message, final int taskState,
                            final int progressStart, final int progressMax, final int progressTarget) {
        // Showing a dialog on a finishing or destroyed activity can fail, so the failure is
        // dropped instead.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        AlertDialog dialog = new AlertDialog(activity);
        dialog.setTitleText(activity.getString(R.string.dialog_title));
        dialog.setMessageText(message);
        dialog.setLeftButton(activity.getString(R.string.download_exit), new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onButtonClick(ConfirmDialog d, int which) {
                d.dismiss();
                activity.finish();
            }
        });
        dialog.setRightButton(activity.getString(R.string.download_retry), new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onButtonClick(ConfirmDialog d, int which) {
                d.dismiss();
                // The state is set before advanceTaskState, so the screen advances from the failed
                // step's state.
                activity.serverTask.taskState = taskState;
                // The three progress values are passed through unchanged from the caller.
                activity.postProgress(progressStart, progressMax, progressTarget);
                activity.advanceTaskState();
            }
        });
        dialog.show();
    }
}
