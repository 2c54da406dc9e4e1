/*
 * Confirm-dialog listener that only dismisses the dialog it receives when clicked.
 */
package app.home.view;

import app.dialog.ConfirmDialog2;

public class ConfirmDismissListener implements ConfirmDialog2.ConfirmDialogListener {
    public ConfirmDismissListener(RenmeTiaPage owner) {
    }

    @Override
    public void onClick(ConfirmDialog2 confirmDialog) {
        confirmDialog.dismiss();
    }
}
