/*
 * Confirm handler that dismisses the dialog and then finishes the upload activity, whichever
 * button was pressed. Dismissing first keeps a window from staying attached to a finishing
 * activity.
 */
package app.evvito.callback;

import android.app.Activity;

import com.calvinia.cartoon.feature.evvito.EvviToUploadActivity;

import app.dialog.ConfirmDialog;

import java.util.Objects;

public final class UploadCancelCallback implements ConfirmDialog.ConfirmDialogListener {
    public final EvviToUploadActivity activity;

    public UploadCancelCallback(EvviToUploadActivity evviToUploadActivity) {
        this.activity = evviToUploadActivity;
    }

    @Override
    public final void onConfirm(ConfirmDialog confirmDialog, int which) {
        Activity evviToUploadActivity = this.activity;
        Objects.requireNonNull(evviToUploadActivity);
        confirmDialog.dismiss();
        evviToUploadActivity.finish();
    }
}
