/*
 * Listener that opens PurchaseActivity from the main screen when its action fires, passing 13 and
 * null, where the adjust screen's counterpart passes 12.
 */
package app.evvito.callback;

import com.calvinia.cartoon.feature.evvito.EvviToMainActivity;
import com.calvinia.cartoon.feature.purchase.PurchaseActivity;

import app.listener.AdjustListener;

public final class MainPurchaseCallback implements AdjustListener {

    public final EvviToMainActivity activity;

    public MainPurchaseCallback(EvviToMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAction() {
        PurchaseActivity.launch(activity, 13, null);
    }
}
