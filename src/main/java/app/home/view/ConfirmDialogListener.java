/*
 * On confirm, this first closes the owner's dialogs through dismissDialogs and only then runs the
 * stored action.
 */
package app.home.view;

import app.dialog.ConfirmDialog;

public final class ConfirmDialogListener implements ConfirmDialog.ConfirmDialogListener {
    public final HomeProjectsView owner;
    public final Runnable action;

    public ConfirmDialogListener(HomeProjectsView owner, Runnable action) {
        this.owner = owner;
        this.action = action;
    }

    @Override
    public final void onClick(ConfirmDialog confirmDialog, int which) {
        owner.dismissDialogs();
        action.run();
    }
}
