/*
 * Opens the purchase screen from the adjust activity by calling PurchaseActivity.start with the
 * code 13 and a null third argument.
 */
package app.evvito.callback;

import com.calvinia.cartoon.feature.evvito.EvviToAdjustActivity;
import com.calvinia.cartoon.feature.purchase.PurchaseActivity;

import java.util.Objects;

import app.listener.AdjustListener;

public final class AdjustPurchaseAction implements AdjustListener {
    public final EvviToAdjustActivity activity;

    @Override
    public final void onAction() {
        // A null activity fails here with NullPointerException.
        Objects.requireNonNull(activity);
        PurchaseActivity.start(activity, 13, null);
    }

    public AdjustPurchaseAction(EvviToAdjustActivity evviToAdjustActivity) {
        this.activity = evviToAdjustActivity;
    }
}
