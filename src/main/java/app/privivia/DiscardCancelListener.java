/*
 * Runs when the export loading dialog is cancelled. It shows a confirmation dialog whose positive
 * button passes the export processor to TaskCancelDialogListener, and whose negative button uses
 * the shared DismissListener.
 */
package app.privivia;

import com.calvinia.cartoon.R;
import com.calvinia.cartoon.feature.privivia.TestPriviViaActivity;

import app.dialog.AlertDialog;
import app.dialog.LoadingDialog;
import lib.media.export.ExportProcessor;

public final class DiscardCancelListener implements LoadingDialog.CancelListener {
    public final TestPriviViaActivity activity;
    public final ExportProcessor discardParams;

    public DiscardCancelListener(TestPriviViaActivity activity,
                                 ExportProcessor discardParams) {
        this.activity = activity;
        this.discardParams = discardParams;
    }

    @Override
    public final void onCancel() {
        activity.alertDialog = new AlertDialog(activity);
        activity.alertDialog.setMessage(activity.getString(R.string.cancel_saving));
        AlertDialog dialog = activity.alertDialog;
        // The listener gets the same processor that ExportStartRunnable is running, so that
        // confirming acts on this export.
        TaskCancelDialogListener discardListener = new TaskCancelDialogListener(discardParams);
        // The positive label is a literal string here, not a string resource.
        dialog.setPositiveButton("discard", discardListener);
        activity.alertDialog.setNegativeButton(activity.getString(R.string.con),
                DismissListener.INSTANCE);
        activity.alertDialog.show();
    }
}
