/*
 * Exit confirm handler for the upload screen: reports statistics when they apply, then dismisses
 * the dialog and finishes the activity.
 */
package app.evvito.callback;

import com.calvinia.cartoon.feature.evvito.EvviToMainActivity;
import com.calvinia.cartoon.feature.evvito.EvviToUploadActivity;

import app.dialog.ConfirmDialog;
import app.manager.StatsLogger;

import java.util.Objects;

public final class UploadExitCallback implements ConfirmDialog.ConfirmDialogListener {
    public final EvviToUploadActivity activity;

    public UploadExitCallback(EvviToUploadActivity evviToUploadActivity) {
        this.activity = evviToUploadActivity;
    }

    @Override
    public final void onConfirm(ConfirmDialog confirmDialog, int which) {
        Objects.requireNonNull(activity);
        // The cancel statistic and the elapsed time are reported only when the screen was opened
        // from EvviToMainActivity.
        if (activity.isFromContext(EvviToMainActivity.class)) {
            StatsLogger.logEvvitoUploadCancelSuccess();
            activity.reportElapsedTime();
        }
        // Dismiss and finish run in every case, after any reporting.
        confirmDialog.dismiss();
        activity.finish();
    }
}
