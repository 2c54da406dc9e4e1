/*
 * Runnable that dismisses the given exit dialog and then finishes the purchase activity, so both
 * steps happen together whenever it is run.
 */
package app.purchase.listeners;

import com.calvinia.cartoon.feature.purchase.PurchaseActivity;

import app.dialog.ExitDialog;

public final class DismissAndFinishRunnable implements Runnable {
    public final PurchaseActivity activity;
    public final ExitDialog dialog;

    public DismissAndFinishRunnable(PurchaseActivity activity, ExitDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        dialog.dismiss();
        activity.finish();
    }
}
