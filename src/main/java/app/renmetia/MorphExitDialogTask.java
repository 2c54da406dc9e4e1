package app.renmetia;

import com.calvinia.cartoon.R;
import com.calvinia.cartoon.feature.renmetia.FaceMorphUploadActivity;

import app.dialog.AlertDialog;

import java.util.Timer;

/**
 * Runnable that asks for confirmation before leaving the morph upload screen.
 */
public final class MorphExitDialogTask implements Runnable {
    public final FaceMorphUploadActivity activity;

    public MorphExitDialogTask(FaceMorphUploadActivity faceMorphUploadActivity) {
        this.activity = faceMorphUploadActivity;
    }

    @Override
    public final void run() {
        FaceMorphUploadActivity faceMorphUploadActivity = this.activity;
        // The timer is cancelled first so it cannot fire while the dialog is open.
        Timer timer = faceMorphUploadActivity.spareTimer;
        if (timer != null) {
            timer.cancel();
        }
        // When already cancelled, no dialog is shown. The dialog request is only marked pending
        // for later handling.
        if (faceMorphUploadActivity.cancelled) {
            faceMorphUploadActivity.pendingError = true;
            return;
        }
        AlertDialog alertDialog = new AlertDialog(faceMorphUploadActivity);
        alertDialog.setTitle(faceMorphUploadActivity.getString(R.string.upload_exit_title));
        alertDialog.setMessage(faceMorphUploadActivity.getString(R.string.upload_exit));
        alertDialog.setPositiveButton(faceMorphUploadActivity.getString(R.string.dlg_exit), new MorphUploadExitListener(faceMorphUploadActivity));
        alertDialog.setNegativeButton(faceMorphUploadActivity.getString(R.string.dlg_retry), new MorphRetryListener(faceMorphUploadActivity));
        alertDialog.show();
    }
}
