/*
 * Stateless shared listener for the cancel button of the editor's exit dialog: it logs the cancel
 * event and dismisses the dialog, and the activity stays open.
 */
package app.haircut.edit;

import app.dialog.ConfirmDialog;
import app.manager.StatsLogger;

public final class HairEditDialogCancelListener implements ConfirmDialog.ConfirmDialogListener {
    /**
     * One shared instance is enough because the listener keeps no state.
     */
    public static final HairEditDialogCancelListener INSTANCE = new HairEditDialogCancelListener();

    @Override
    public final void onClick(final ConfirmDialog dialog, final int n) {
        StatsLogger.logTemplateEvent("发型功能编辑页_返回_取消", "1.5cn");
        dialog.dismiss();
    }
}
