/*
 * Closes the screen from a confirmation dialog: any button click dismisses the dialog, then
 * finishes the activity reached through the stored runnable's outer listener.
 */
package app.privivia;

import java.util.Objects;

import app.dialog.ConfirmDialog;

public final class ExitDialogListener implements ConfirmDialog.ConfirmDialogListener {
    public final DoubleAnimateDownloadListener.ExitDialogRunnable finishRunnable;

    @Override // app.dialog.ConfirmDialog.ConfirmDialogListener
    public final void onDialogClick(ConfirmDialog dialog, int buttonId) {
        DoubleAnimateDownloadListener.ExitDialogRunnable runnable = finishRunnable;
        // Throws NullPointerException before dismissing when the listener was built with null.
        Objects.requireNonNull(runnable);
        dialog.dismiss();
        runnable.outer.activity.finish();
    }

    public ExitDialogListener(DoubleAnimateDownloadListener.ExitDialogRunnable runnable) {
        this.finishRunnable = runnable;
    }
}
