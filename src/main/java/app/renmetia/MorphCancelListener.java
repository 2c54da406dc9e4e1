/*
 * Confirm-dialog listener for the face-morph upload screen. Confirming dismisses the dialog, then
 * finishes the activity, and nothing else is done.
 */
package app.renmetia;

import com.calvinia.cartoon.feature.renmetia.FaceMorphUploadActivity;

import app.dialog.ConfirmDialog;

public final class MorphCancelListener implements ConfirmDialog.ConfirmDialogListener {

    public final FaceMorphUploadActivity activity;

    public MorphCancelListener(FaceMorphUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConfirm(ConfirmDialog dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }

}
