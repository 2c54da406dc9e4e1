/*
 * Opens the purchase screen from the main activity by calling PurchaseActivity.start with the code
 * 14 and a null third argument.
 */
package app.evvito.callback;

import com.calvinia.cartoon.feature.evvito.EvviToMainActivity;
import com.calvinia.cartoon.feature.purchase.PurchaseActivity;

import java.util.Objects;

import app.listener.AdjustListener;

public final class MainPurchase14Action implements AdjustListener {
    public final EvviToMainActivity activity;

    @Override
    public final void onAction() {
        // A null activity fails here with NullPointerException.
        Objects.requireNonNull(activity);
        PurchaseActivity.start(activity, 14, null);
    }

    public MainPurchase14Action(EvviToMainActivity evviToMainActivity) {
        this.activity = evviToMainActivity;
    }
}
