/*
 * Finish-button handler for a ConfirmDialog on the upload screen: it dismisses the dialog and then
 * finishes the activity.
 */
package app.zendara.doubletemplate.callbacks;

import com.calvinia.cartoon.feature.zendara.doubletemplate.DoubleUploadActivity;

import app.dialog.ConfirmDialog;

/**
 * 双人模板-点击完成按钮
 */
public final class UploadFinishListener implements ConfirmDialog.ConfirmDialogListener {

    public final DoubleUploadActivity activity;

    @Override
    public final void onClick(ConfirmDialog confirmDialog, int which) {
        DoubleUploadActivity uploadActivity = this.activity;
        // The dialog is dismissed before finish(), so it is not left attached to an activity that
        // is going away.
        confirmDialog.dismiss();
        uploadActivity.finish();
    }

    public UploadFinishListener(DoubleUploadActivity activity) {
        this.activity = activity;
    }
}
