/*
 * Confirms leaving the upload screen: onConfirm dismisses the dialog and then finishes the
 * EditServerUploadActivity it was built with.
 */
package app.edit.util;

import android.app.Activity;

import com.calvinia.cartoon.feature.editserve.EditServerUploadActivity;

import app.dialog.ConfirmDialog;

/**
 * Dialog callback that dismisses the dialog and finishes the upload activity.
 */
public final class UploadExitConfirm implements ConfirmDialog.ConfirmDialogListener {

    public final EditServerUploadActivity activity;

    public UploadExitConfirm(EditServerUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConfirm(ConfirmDialog dialog, int which) {
        Activity a = activity;

        // Dismissing before finish keeps the dialog from outliving its host activity's window.
        dialog.dismiss();
        a.finish();
    }
}
