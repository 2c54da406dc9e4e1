/*
 * Button handler that closes the dialog and then finishes the activity behind it;
 * ShowExitDialogTask attaches it to the leave button. Dismissing first means the dialog is not
 * left showing while its activity finishes.
 */
package app.personality;

import com.calvinia.cartoon.feature.personality.EditPersonalityUploadActivity;

import app.dialog.ConfirmDialog;

public final class DismissAndFinishListener implements ConfirmDialog.OnButtonClickListener {

    public final EditPersonalityUploadActivity activity;

    public DismissAndFinishListener(EditPersonalityUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(ConfirmDialog dialog, int which) {
        dialog.dismiss();
        this.activity.finish();
    }
}
