/*
 * Confirm-dialog listener tied to a TemplateDownloadListener.UploadTask. Any button closes the
 * dialog, posts progress with 0, 50, 200, and then shows the error and finishes the owning upload
 * activity.
 */
package app.privivia;

import com.calvinia.cartoon.feature.privivia.PriviViaUploadActivity;

import app.dialog.ConfirmDialog;

public final class UploadConfirmListener implements ConfirmDialog.ConfirmDialogListener {
    /**
     * The activity is not held directly; it is reached through uploadTask.owner at each use.
     */
    public final TemplateDownloadListener.UploadTask uploadTask;

    public UploadConfirmListener(TemplateDownloadListener.UploadTask uploadTask) {
        this.uploadTask = uploadTask;
    }

    @Override // app.dialog.ConfirmDialog.ConfirmDialogListener
    public final void onDialogButton(ConfirmDialog confirmDialog, int which) {
        confirmDialog.dismiss();
        PriviViaUploadActivity priviViaUploadActivity = uploadTask.owner.activity;
        priviViaUploadActivity.postProgress(0, 50, 200);
        uploadTask.owner.activity.showErrorAndFinish();
    }
}
