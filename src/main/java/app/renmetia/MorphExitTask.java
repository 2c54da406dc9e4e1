package app.renmetia;

import com.calvinia.cartoon.R;
import com.calvinia.cartoon.feature.renmetia.FaceMorphUploadActivity;

import app.dialog.AlertDialog;

import java.util.Timer;

/**
 * Runnable that handles the exit request on the morph upload screen.
 */
public final class MorphExitTask implements Runnable {
    public final FaceMorphUploadActivity activity;

    public MorphExitTask(FaceMorphUploadActivity faceMorphUploadActivity) {
        this.activity = faceMorphUploadActivity;
    }

    @Override
    public final void run() {
        FaceMorphUploadActivity faceMorphUploadActivity = this.activity;
        // The spare timer is cancelled first so it cannot fire while the exit is being handled.
        Timer timer = faceMorphUploadActivity.spareTimer;
        if (timer != null) {
            timer.cancel();
        }
        // When already cancelled, no dialog is shown. The request is only recorded as pending for
        // later handling.
        if (faceMorphUploadActivity.cancelled) {
            faceMorphUploadActivity.pendingFailure = true;
            return;
        }
        AlertDialog alertDialog = new AlertDialog(faceMorphUploadActivity);
        alertDialog.setTitle(faceMorphUploadActivity.getString(R.string.dialog_title));
        alertDialog.setMessage(faceMorphUploadActivity.getString(R.string.cancel_upload_progress));
        alertDialog.setPositiveButton(faceMorphUploadActivity.getString(R.string.dlg_exit), new MorphCancelListener(faceMorphUploadActivity));
        alertDialog.setNegativeButton(faceMorphUploadActivity.getString(R.string.dlg_retry), new MorphRetryListener2(faceMorphUploadActivity));
        alertDialog.show();
    }
}
