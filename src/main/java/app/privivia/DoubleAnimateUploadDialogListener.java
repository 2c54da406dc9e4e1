/*
 * Handles a confirm-dialog button press by closing the dialog, giving the upload activity a fresh
 * template project named after its item, and starting the load on the shared executor.
 */
package app.privivia;

import com.calvinia.cartoon.feature.privivia.DoubleAnimateUploadActivity;

import app.dialog.ConfirmDialog;
import animate.template.AnimateTemplateProject;
import app.util.ThreadUtil;

public final class DoubleAnimateUploadDialogListener implements ConfirmDialog.ConfirmDialogListener {

    public final DoubleAnimateUploadCallback.UploadDialogOwner owner;

    public DoubleAnimateUploadDialogListener(DoubleAnimateUploadCallback.UploadDialogOwner owner) {
        this.owner = owner;
    }

    @Override
    public void onDialogButton(ConfirmDialog dialog, int type) {
        dialog.dismiss();
        DoubleAnimateUploadActivity activity = owner.outer.activity;
        // The project is created before the runnable is queued, so the background load sees the
        // new project.
        activity.templateProject = new AnimateTemplateProject(activity.animateItem.projectName);
        ThreadUtil.executor.execute(new DoubleAnimateLoadRunnable(activity));
    }
}
