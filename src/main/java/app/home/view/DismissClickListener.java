/*
 * A shared, stateless listener that only closes the dialog it was clicked in, whichever button was
 * pressed.
 */
package app.home.view;

import app.dialog.ConfirmDialog;

public final class DismissClickListener implements ConfirmDialog.ConfirmDialogListener {
    public static final DismissClickListener INSTANCE = new DismissClickListener();

    @Override
    public void onClick(ConfirmDialog dialog, int which) {
        dialog.dismiss();
    }
}
