/*
 * Shared stateless click listener for ConfirmDialog3 that only dismisses the dialog, so the one
 * instance can serve any number of dialogs.
 */
package app.renmetia;

import app.dialog.ConfirmDialog3;

public final class DismissClickListener implements ConfirmDialog3.DialogClickListener {
    public static final DismissClickListener instance = new DismissClickListener();

    @Override
    public final void onClick(ConfirmDialog3 dialog, int which) {
        dialog.dismiss();
    }
}
