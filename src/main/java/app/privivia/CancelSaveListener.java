/*
 * Runs when the save loading dialog is cancelled. It asks the user whether to discard the save in
 * progress, wires the export processor and GIF maker into the discard path, and logs the cancel.
 */
package app.privivia;

import com.calvinia.cartoon.R;
import com.calvinia.cartoon.feature.privivia.PriviViaActivity;

import app.dialog.AlertDialog;
import app.dialog.LoadingDialog;
import app.manager.StatsLogger;
import lib.media.export.ExportProcessor;
import lib.gif.GifMaker;

public final class CancelSaveListener implements LoadingDialog.CancelListener {
    public final PriviViaActivity activity;
    public final ExportProcessor params;
    public final GifMaker callback;


    public CancelSaveListener(PriviViaActivity activity, ExportProcessor params,
                              GifMaker callback) {
        this.activity = activity;
        this.params = params;
        this.callback = callback;
    }

    @Override
    public final void onCancel() {

        // A new dialog replaces whatever alertDialog the activity held, so later code that reads
        // the field sees this one.
        activity.alertDialog = new AlertDialog(activity);
        activity.alertDialog.setMessage(activity.getString(R.string.cancel_saving));
        // Confirming discard passes the same export processor and GIF maker to
        // PriviViaSaveDialogListener, so that it can act on this save.
        activity.alertDialog.setPositiveButton(activity.getString(R.string.confirm_to_discard),
                        new PriviViaSaveDialogListener(activity, params, callback));
        // The negative button uses the shared ExportCancelConfirmListener instance instead of a
        // per-dialog listener.
        activity.alertDialog.setNegativeButton(activity.getString(R.string.con),
                ExportCancelConfirmListener.INSTANCE);
        activity.alertDialog.show();

        // The event is logged as soon as the dialog is shown, whatever the user picks next.
        StatsLogger.logTemplateEvent("动态模板编辑页_保存loading弹窗_取消", "1.7");
    }
}
