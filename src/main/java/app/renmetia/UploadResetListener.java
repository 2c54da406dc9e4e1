/*
 * Restarts the upload task from a confirm dialog. After dismissing the dialog it sets the task's
 * state to 1, calls updateProgress(0, 66, 320), and then calls advanceTask.
 */
package app.renmetia;

import com.calvinia.cartoon.feature.renmetia.RenmeTiaUploadActivity;

import app.dialog.ConfirmDialog;

import java.util.Objects;

public final class UploadResetListener implements ConfirmDialog.ConfirmDialogListener {
    public final RenmeTiaUploadActivity activity;

    @Override
    public final void onClick(ConfirmDialog confirmDialog, int which) {
        RenmeTiaUploadActivity renmeTiaUploadActivity = activity;
        Objects.requireNonNull(renmeTiaUploadActivity);
        confirmDialog.dismiss();
        // The state is set first, so the new value is already in place when updateProgress and
        // advanceTask run.
        renmeTiaUploadActivity.task.taskState = 1;
        renmeTiaUploadActivity.updateProgress(0, 66, 320);
        renmeTiaUploadActivity.advanceTask();
    }

    public UploadResetListener(RenmeTiaUploadActivity activity) {
        this.activity = activity;
    }
}
