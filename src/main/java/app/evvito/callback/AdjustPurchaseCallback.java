/*
 * Listener that opens PurchaseActivity from the adjust screen when its action fires, passing 12
 * and null. MainPurchaseCallback does the same from the main screen with 13.
 */
package app.evvito.callback;

import com.calvinia.cartoon.feature.evvito.EvviToAdjustActivity;
import com.calvinia.cartoon.feature.purchase.PurchaseActivity;

import app.listener.AdjustListener;

public final class AdjustPurchaseCallback implements AdjustListener {

    public final EvviToAdjustActivity activity;

    public AdjustPurchaseCallback(EvviToAdjustActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAction() {
        PurchaseActivity.launch(activity, 12, null);
    }
}
