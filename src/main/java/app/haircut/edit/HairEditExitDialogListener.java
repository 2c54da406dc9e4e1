/*
 * Listener for the confirm button of the editor's exit dialog: it logs the exit event, dismisses
 * the dialog, then finishes the activity.
 */
package app.haircut.edit;

import com.calvinia.cartoon.feature.haircut.HairEditActivity;

import app.dialog.ConfirmDialog;
import app.manager.StatsLogger;

import java.util.Objects;

public final class HairEditExitDialogListener implements ConfirmDialog.ConfirmDialogListener {
    public final HairEditActivity activity;

    public HairEditExitDialogListener(final HairEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final ConfirmDialog dialog, final int n) {
        Objects.requireNonNull(activity);
        StatsLogger.logTemplateEvent("发型功能编辑页_返回_退出", "1.5cn");
        // The dialog is dismissed before finish, so it is not left attached to the window of a
        // finishing activity.
        dialog.dismiss();
        activity.finish();
    }
}
