/*
 * Stateless ConfirmDialog3 click listener that only dismisses the dialog, whatever state code it
 * gets; INSTANCE lets callers share one object.
 */
package app.zendara.doubletemplate.callbacks;

import app.dialog.ConfirmDialog3;

public final class DismissDialogListener implements ConfirmDialog3.DialogClickListener {

    public static final DismissDialogListener INSTANCE = new DismissDialogListener();

    public DismissDialogListener() {
    }

    @Override
    public final void onDismiss(final ConfirmDialog3 dialog, final int state) {
        dialog.dismiss();
    }
}
