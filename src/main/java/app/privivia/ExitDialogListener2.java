/*
 * Exit button for the template-download failure dialog. It dismisses the dialog and finishes the
 * activity held by the given TemplateDownloadListener.
 */
package app.privivia;

import app.dialog.ConfirmDialog;

import java.util.Objects;

public final class ExitDialogListener2 implements ConfirmDialog.ConfirmDialogListener {
    public final TemplateDownloadListener listener;

    @Override
    public final void onDialogButton(ConfirmDialog confirmDialog, int index) {
        TemplateDownloadListener this_ = this.listener;
        // A null listener throws here before the dialog is dismissed.
        Objects.requireNonNull(this_);
        confirmDialog.dismiss();
        this_.activity.finish();
    }

    public ExitDialogListener2(TemplateDownloadListener templateDownloadListener) {
        this.listener = templateDownloadListener;
    }
}
