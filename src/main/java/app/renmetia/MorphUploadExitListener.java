/*
 * Confirm-dialog listener that, on confirm, dismisses the dialog and then finishes the face-morph
 * upload activity. The which argument isn't read.
 */
package app.renmetia;

import com.calvinia.cartoon.feature.renmetia.FaceMorphUploadActivity;

import app.dialog.ConfirmDialog;

public final class MorphUploadExitListener implements ConfirmDialog.ConfirmDialogListener {

    public final FaceMorphUploadActivity activity;

    public MorphUploadExitListener(FaceMorphUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConfirm(ConfirmDialog dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }

}
