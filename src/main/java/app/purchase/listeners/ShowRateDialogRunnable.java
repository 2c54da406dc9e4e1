/*
 * Runnable that, while the purchase screen still exists, logs a rating-complete event and shows a
 * RetryTask dialog whose listener keeps the same rate callback.
 */
package app.purchase.listeners;

import com.calvinia.cartoon.feature.purchase.PurchaseActivity;

import app.dialog.RetryTask;
import app.manager.StatsLogger;

public final class ShowRateDialogRunnable implements Runnable {
    public final PurchaseActivity.RateCallback owner;

    public ShowRateDialogRunnable(PurchaseActivity.RateCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // The check is needed because the runnable can run after the activity is finishing or
        // destroyed, and Android rejects showing a dialog on such a window.
        if (!owner.activity.isFinishing() && !owner.activity.isDestroyed()) {
            StatsLogger.logEvent("内购页_激励性评星弹窗_评星完成", "1.5");
            RetryTask dialog = new RetryTask(owner.activity);
            dialog.listener = new RatingDialogListener(owner);
            dialog.show();
        }
    }
}
