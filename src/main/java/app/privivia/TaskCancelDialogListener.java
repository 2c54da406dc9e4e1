/*
 * Confirm listener that dismisses the dialog and cancels the given export processor.
 */
package app.privivia;

import app.dialog.ConfirmDialog;
import com.calvinia.cartoon.feature.privivia.TestPriviViaActivity;
import lib.media.export.ExportProcessor;

public final class TaskCancelDialogListener implements ConfirmDialog.ConfirmDialogListener {
    public final ExportProcessor task;

    @Override
    public final void onClick(ConfirmDialog dialog, int toggle_is_checked) {
        String TAG = TestPriviViaActivity.TAG;
        dialog.dismiss();
        // Cancel is skipped when no processor was given or it has already finished.
        if (task != null && !task.isFinished()) {
            task.cancel();
        }
    }

    public TaskCancelDialogListener(ExportProcessor task) {
        this.task = task;
    }
}
