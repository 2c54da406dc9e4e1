/*
 * Confirm-dialog listener that hides the view's loading indicator and then runs the captured
 * runnable, whatever button was pressed, since the which argument is ignored.
 */
package app.home.view;

import app.dialog.ConfirmDialog;

public final class ConfirmDialogListener2 implements ConfirmDialog.ConfirmDialogListener {
    public final HomeProjectsView magicStoragePage;
    public final Runnable runnablePage;

    @Override
    public final void onClick(ConfirmDialog confirmDialog, int which) {
        // Hiding comes first, so the runnable starts with the loading indicator already gone.
        magicStoragePage.hideLoading();
        runnablePage.run();
    }

    public ConfirmDialogListener2(HomeProjectsView magicStoragePage, Runnable runnablePage) {
        this.magicStoragePage = magicStoragePage;
        this.runnablePage = runnablePage;
    }
}
