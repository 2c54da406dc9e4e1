package app.renmetia;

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
        alertDialog.setTitle(faceMorphUploadActivity.getString(2131689947));
        alertDialog.setMessage(faceMorphUploadActivity.getString(2131689769));
        alertDialog.setPositiveButton(faceMorphUploadActivity.getString(2131689755), new MorphUploadExitListener(faceMorphUploadActivity));
        alertDialog.setNegativeButton(faceMorphUploadActivity.getString(2131690040), new MorphRetryListener(faceMorphUploadActivity));
        alertDialog.show();
    }
}
