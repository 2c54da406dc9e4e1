/*
 * When a loading dialog is cancelled, this asks the user to confirm stopping the export in a
 * two-button dialog. Confirming hands the stored action to ConfirmDialogListener2, and dismissing
 * uses the shared SelectDismissListener.
 */
package app.home.view;

import android.content.Context;

import app.dialog.LoadingDialog;
import app.dialog.TwoButtonDialog;

import com.calvinia.cartoon.R;

public final class CancelSaveListener implements LoadingDialog.CancelListener {
    public final HomeProjectsView owner;
    public final Runnable action;

    public CancelSaveListener(HomeProjectsView owner, Runnable action) {
        this.owner = owner;
        this.action = action;
    }

    @Override
    public final void onCancel() {
        // A new dialog is built on every cancel and stored on the owner, replacing any dialog
        // reference held there before.
        owner.templateDialog = new TwoButtonDialog(owner.context);
        TwoButtonDialog dialog = owner.templateDialog;
        Context context = owner.context;
        dialog.setMessage(context.getString(R.string.cancel_exporting_msg));
        owner.templateDialog.setPositiveButton(owner.context.getString(R.string.confirm), new ConfirmDialogListener2(owner, action));
        // The dismiss button gets the shared instance, so no per-dialog state is kept for it.
        owner.templateDialog.setNegativeButton(owner.context.getString(R.string.global_dismiss), SelectDismissListener.instance);
        owner.templateDialog.show();
    }
}
