/*
 * Shared stateless listener that closes a ConfirmDialog3 whatever button index it reports.
 */
package app.evvito.callback;

import app.dialog.ConfirmDialog3;

public final class DismissListener implements ConfirmDialog3.DialogClickListener {

    public static final DismissListener INSTANCE = new DismissListener();

    @Override
    public final void onDismiss(ConfirmDialog3 dialog, int which) {
        dialog.dismiss();
    }
}
