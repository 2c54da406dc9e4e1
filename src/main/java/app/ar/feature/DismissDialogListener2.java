package app.ar.feature;

import app.dialog.ConfirmDialog;

/**
 * This class is used as a listener for a dialog in ArSaveActivity; it dismisses the dialog.
 */
public final class DismissDialogListener2 implements ConfirmDialog.ConfirmDialogListener {
    /**
     * It holds no state, so this one shared instance serves every dialog.
     */
    public static final DismissDialogListener2 instance = new DismissDialogListener2();
    @Override
    public final void onClick(ConfirmDialog dialog, int sealedResourceType) {
        dialog.dismiss();
    }
}
