/*
 * ConfirmDialog3 click handler that only dismisses the dialog, shared as one stateless instance.
 */
package app.renmetia;

import app.dialog.ConfirmDialog3;

public final class MixDismissDialogListener implements ConfirmDialog3.DialogClickListener {
    public static final MixDismissDialogListener INSTANCE = new MixDismissDialogListener();

    @Override
    public final void onClick(ConfirmDialog3 dialog, int which) {
        dialog.dismiss();
    }
}
