/*
 * Shared stateless dialog button listener that dismisses the dialog, whichever button index it is
 * called with.
 */
package app.renmetia.listener;

import app.dialog.ConfirmDialog3;

public final class DismissClickListener implements ConfirmDialog3.DialogClickListener {
    public static final DismissClickListener INSTANCE = new DismissClickListener();

    @Override
    public final void onDialogClick(ConfirmDialog3 dialog, int which) {
        dialog.dismiss();
    }
}
