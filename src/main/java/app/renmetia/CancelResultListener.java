/*
 * Handles the exit button of the missing-file dialog raised through FaceMorphProjectCallback. It
 * dismisses the dialog, then finishes the callback's activity with RESULT_CANCELED.
 */
package app.renmetia;

import android.app.Activity;

import app.dialog.ConfirmDialog;

import java.util.Objects;

public final class CancelResultListener implements ConfirmDialog.ConfirmDialogListener {
    public final FaceMorphProjectCallback holder;

    @Override
    public final void onClick(ConfirmDialog confirmDialog, int which) {
        FaceMorphProjectCallback faceMorphProjectCallback = holder;
        Objects.requireNonNull(faceMorphProjectCallback);
        // The dialog is dismissed before finish, so it is closed ahead of the activity's teardown.
        confirmDialog.dismiss();
        // The caller gets no project, unlike ResultFinishTask, which returns one with RESULT_OK.
        faceMorphProjectCallback.activity.setResult(Activity.RESULT_CANCELED);
        faceMorphProjectCallback.activity.finish();
    }

    public CancelResultListener(FaceMorphProjectCallback holder) {
        this.holder = holder;
    }
}
