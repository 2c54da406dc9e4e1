/*
 * Callback for the rating dialog that only keeps the purchase screen's rate callback; it overrides
 * no callback methods.
 */
package app.purchase.listeners;

import com.calvinia.cartoon.feature.purchase.PurchaseActivity;

import app.dialog.RetryTask;

public class RatingDialogListener implements RetryTask.Callback {

    public final PurchaseActivity.RateCallback owner;

    public RatingDialogListener(PurchaseActivity.RateCallback owner) {
        this.owner = owner;
    }
}
