/*
 * Dialog listener that closes the dialog and then finishes the double upload activity; the button
 * index is ignored, so every button does the same.
 */
package app.privivia;

import com.calvinia.cartoon.feature.privivia.DoubleAnimateUploadActivity;

import app.dialog.ConfirmDialog;

public final class DismissFinishDoubleListener implements ConfirmDialog.ConfirmDialogListener {
    public final DoubleAnimateUploadActivity activity;

    public DismissFinishDoubleListener(DoubleAnimateUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDialogButton(ConfirmDialog dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }
}
