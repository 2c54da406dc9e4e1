/*
 * Shared, stateless click listener that only dismisses the ConfirmDialog3 it is called for. The
 * single instance can therefore serve any button of any dialog.
 */
package app.ar.feature;

import app.dialog.ConfirmDialog3;

public final class DismissDialogListener implements ConfirmDialog3.DialogClickListener {
    public static final DismissDialogListener instance = new DismissDialogListener();

    @Override
    public final void onClick(ConfirmDialog3 dialog, int which) {
        dialog.dismiss();
    }
}
