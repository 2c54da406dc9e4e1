/*
 * Dialog listener that, for any button id, dismisses the confirm dialog and then finishes the
 * upload activity.
 */
package app.evvito.callback;

import com.calvinia.cartoon.feature.evvito.EvviToUploadActivity;

import app.dialog.ConfirmDialog;

public final class UploadExitDialogListener implements ConfirmDialog.ConfirmDialogListener {

    public final EvviToUploadActivity activity;

    public UploadExitDialogListener(EvviToUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onButtonClick(ConfirmDialog dialog, int id) {
        dialog.dismiss();
        activity.finish();
    }
}
