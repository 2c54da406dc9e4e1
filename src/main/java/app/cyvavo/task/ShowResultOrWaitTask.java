/*
 * Main-thread continuation for the edit screen's loading dialog. It dismisses the dialog, then
 * either opens CyvaVoResultActivity for the photo or starts a 1000 ms DelayedAction. If the
 * activity is finishing or destroyed, nothing happens and ready stays unchanged.
 */
package app.cyvavo.task;

import android.content.Intent;

import com.calvinia.cartoon.feature.cyvavo.CyvaVoEditActivity;
import com.calvinia.cartoon.feature.cyvavo.CyvaVoResultActivity;

import app.dialog.DelayedAction;
import app.dialog.LoadingDialog2;

public final class ShowResultOrWaitTask implements Runnable {

    public final CyvaVoEditActivity activity;
    public final LoadingDialog2 dialog;
    public final boolean showResult;

    public ShowResultOrWaitTask(CyvaVoEditActivity activity, LoadingDialog2 dialog, boolean showResult) {
        this.activity = activity;
        this.dialog = dialog;
        this.showResult = showResult;
    }

    @Override
    public final void run() {
        if (activity.isFinishing() || activity.isDestroyed()) return;
        dialog.dismiss();
        if (showResult) {
            Intent it = new Intent(activity, CyvaVoResultActivity.class);
            it.putExtra("inImageTab", true);
            it.putExtra("path", activity.photoPath);
            it.putExtra("imagePath", activity.photoPath);
            activity.startActivity(it);
        } else {
            new DelayedAction(activity).start(1000L);
        }
        // ready is set on both branches, only after the dialog has been dismissed.
        activity.ready = true;
    }
}
