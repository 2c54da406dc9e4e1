/*
 * Same as the double variant but for the single upload activity: any dialog button dismisses the
 * dialog and finishes the activity.
 */
package app.privivia;

import com.calvinia.cartoon.feature.privivia.PriviViaUploadActivity;

import app.dialog.ConfirmDialog;

public final class DismissFinishUploadListener implements ConfirmDialog.ConfirmDialogListener {
    public final PriviViaUploadActivity activity;

    public DismissFinishUploadListener(PriviViaUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDialogButton(ConfirmDialog dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }
}
