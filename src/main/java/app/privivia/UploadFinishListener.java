/*
 * Closes the upload activity from a confirm dialog. It dismisses the dialog and finishes the
 * activity for any button index.
 */
package app.privivia;

import android.app.Activity;

import com.calvinia.cartoon.feature.privivia.PriviViaUploadActivity;

import app.dialog.ConfirmDialog;

import java.util.Objects;

public final class UploadFinishListener implements ConfirmDialog.ConfirmDialogListener {
    public final PriviViaUploadActivity activity;

    @Override
    public final void onDialogButton(ConfirmDialog confirmDialog, int index) {
        Activity this_ = this.activity;
        // A null activity throws NullPointerException here, before dismiss.
        Objects.requireNonNull(this_);
        confirmDialog.dismiss();
        this_.finish();
    }

    public UploadFinishListener(PriviViaUploadActivity priviViaUploadActivity) {
        this.activity = priviViaUploadActivity;
    }
}
