/*
 * Any button on this dialog closes it and finishes the double-animate upload activity, and the
 * index is ignored.
 */
package app.privivia;

import android.app.Activity;

import com.calvinia.cartoon.feature.privivia.DoubleAnimateUploadActivity;

import app.dialog.ConfirmDialog;

import java.util.Objects;

public final class DoubleUploadExitListener implements ConfirmDialog.ConfirmDialogListener {
    public final DoubleAnimateUploadActivity activity;

    @Override
    public final void onDialogButton(ConfirmDialog confirmDialog, int index) {
        Activity this_ = this.activity;
        // The null check throws before dismiss, so a null activity leaves the dialog showing.
        Objects.requireNonNull(this_);
        confirmDialog.dismiss();
        this_.finish();
    }

    public DoubleUploadExitListener(DoubleAnimateUploadActivity doubleAnimateUploadActivity) {
        this.activity = doubleAnimateUploadActivity;
    }
}
