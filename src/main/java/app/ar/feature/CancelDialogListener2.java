/*
 * Cancel button of the load-error dialog built by ShowErrorDialogTask. The dialog is dismissed
 * first and the loading activity finished after, with no event logged.
 */
package app.ar.feature;

import com.calvinia.cartoon.feature.ar.ArLoadingActivity;

import app.dialog.ConfirmDialog;

public final class CancelDialogListener2 implements ConfirmDialog.ConfirmDialogListener {
    public final ArLoadingActivity activity;

    public CancelDialogListener2(ArLoadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(ConfirmDialog confirmDialog, int which) {
        confirmDialog.dismiss();
        activity.finish();
    }
}
