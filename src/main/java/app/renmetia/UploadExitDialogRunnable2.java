package app.renmetia;

import app.dialog.AlertDialog;
import com.calvinia.cartoon.R;
import com.calvinia.cartoon.feature.renmetia.RenmeTiaUploadActivity;

public final class UploadExitDialogRunnable2 implements Runnable {
    public final RenmeTiaUploadActivity activity;

    public UploadExitDialogRunnable2(RenmeTiaUploadActivity renmeTiaUploadActivity) {
        this.activity = renmeTiaUploadActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        RenmeTiaUploadActivity renmeTiaUploadActivity = this.activity;
        // Polling stops first, so no status checks run while the dialog is open or the screen is
        // left.
        renmeTiaUploadActivity.pollTimer.cancel();
        // When already leaving, only errorShown is set and no dialog appears on a screen going
        // away.
        if (renmeTiaUploadActivity.leaving) {
            renmeTiaUploadActivity.errorShown = true;
            return;
        }
        AlertDialog alertDialog = new AlertDialog(renmeTiaUploadActivity);
        alertDialog.setMessage(renmeTiaUploadActivity.getString(R.string.dialog_message18));
        alertDialog.setTitle(renmeTiaUploadActivity.getString(R.string.dialog_button_update));
        // Cancel goes to UploadExitListener2. Retry goes to UploadDialogConfirmListener.
        alertDialog.setCancelButton(renmeTiaUploadActivity.getString(R.string.dialog_button_cancel), new UploadExitListener2(renmeTiaUploadActivity));
        alertDialog.setConfirmButton(renmeTiaUploadActivity.getString(R.string.dialog_button_retry), new UploadDialogConfirmListener(renmeTiaUploadActivity));
        alertDialog.show();
    }
}
