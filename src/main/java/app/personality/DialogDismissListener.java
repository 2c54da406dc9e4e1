/*
 * Cancel action for a ConfirmDialog: it only dismisses the dialog and leaves the screen and the
 * task as they are.
 */
package app.personality;

import com.calvinia.cartoon.feature.personality.EditPersonalityUploadActivity;

import app.dialog.ConfirmDialog;

/**
 * 弹窗取消
 */
public class DialogDismissListener implements ConfirmDialog.ConfirmDialogListener {
    public DialogDismissListener(EditPersonalityUploadActivity activity) {
    }

    @Override
    public void onClick(ConfirmDialog dialog, int which) {
        dialog.dismiss();
    }
}
