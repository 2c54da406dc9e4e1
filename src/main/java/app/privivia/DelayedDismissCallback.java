/*
 * Tip dialog listener that, when the dialog is dismissed, queues GIF export preparation on the
 * main thread 100 ms ahead and then closes the dialog.
 */
package app.privivia;

import com.calvinia.cartoon.feature.privivia.TestPriviViaActivity;

import app.dialog.TipDialog;
import app.util.ThreadUtil;

public final class DelayedDismissCallback implements TipDialog.TipDialogListener {
    public final TestPriviViaActivity activity;

    public DelayedDismissCallback(TestPriviViaActivity testPriviViaActivity) {
        this.activity = testPriviViaActivity;
    }

    @Override // app.dialog.TipDialog.TipDialogListener
    public final void onDismiss(TipDialog tipDialog) {
        // Scheduling comes before dismiss, but the 100 ms delay keeps the preparation from running
        // inside this call.
        ThreadUtil.runDelayedOnMain(new GifExportPrepRunnable(activity), 100L);
        tipDialog.dismiss();
    }
}
