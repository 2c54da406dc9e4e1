/*
 * Dialog button handler on the face-morph upload screen that closes the dialog and then finishes
 * the activity.
 */
package app.renmetia;

import app.dialog.ConfirmDialog;
import com.calvinia.cartoon.feature.renmetia.FaceMorphUploadActivity;

import java.util.Objects;

public final class MorphCancelListener2 implements ConfirmDialog.ConfirmDialogListener {
    public final FaceMorphUploadActivity activity;

    public MorphCancelListener2(FaceMorphUploadActivity faceMorphUploadActivity) {
        this.activity = faceMorphUploadActivity;
    }

    @Override // app.dialog.ConfirmDialog.ConfirmDialogListener
    public final void onClick(ConfirmDialog dialog, int which) {
        Objects.requireNonNull(activity);
        // Dismissing first keeps the dialog from outliving the activity's window.
        dialog.dismiss();
        activity.finish();
    }
}
