package app.home.view;

import app.dialog.ConfirmDialog;

/**
 * "Continue" of the cancel prompt: closes the prompt and the loading dialog, then runs the cancel
 * action.
 */
public final class ContinueClickListener implements ConfirmDialog.ConfirmDialogListener {
    public final HomeProjectsView view;
    public final Runnable action;

    public ContinueClickListener(HomeProjectsView view, Runnable action) {
        this.view = view;
        this.action = action;
    }

    @Override
    public void onClick(ConfirmDialog dialog, int which) {
        dialog.dismiss();
        view.hideLoading();
        action.run();
    }
}
