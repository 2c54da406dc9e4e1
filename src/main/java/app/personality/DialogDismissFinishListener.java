/*
 * Positive-button action that closes the dialog and then the upload screen. Dismissing first keeps
 * the dialog from outliving its activity.
 */
package app.personality;

import com.calvinia.cartoon.feature.personality.EditPersonalityUploadActivity;

import app.dialog.ConfirmDialog;

public class DialogDismissFinishListener implements ConfirmDialog.ConfirmDialogListener {
    public final EditPersonalityUploadActivity activity;

    public DialogDismissFinishListener(EditPersonalityUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(ConfirmDialog dialog, int which) {
        // 执行确定按钮的操作
        dialog.dismiss();
        activity.finish();

    }
}
