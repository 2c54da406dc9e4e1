/*
 * Closes a ConfirmDialog and then ends the upload screen, the same steps as
 * DialogDismissFinishListener but with a null check on the activity first.
 */
package app.personality;

import com.calvinia.cartoon.feature.personality.EditPersonalityUploadActivity;

import app.dialog.ConfirmDialog;

import java.util.Objects;

/**
 * 关闭当前页面
 */
public final class DialogFinishActivityListener implements ConfirmDialog.ConfirmDialogListener {
    public final EditPersonalityUploadActivity activity;

    public DialogFinishActivityListener(EditPersonalityUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(ConfirmDialog dialog, int which) {
        EditPersonalityUploadActivity editPersonalityUploadActivity = this.activity;
        // A null activity throws here, before the dialog is touched, so the dialog stays open.
        Objects.requireNonNull(editPersonalityUploadActivity);
        dialog.dismiss();
        editPersonalityUploadActivity.finish();
    }
}
