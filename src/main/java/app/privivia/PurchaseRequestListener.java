/*
 * Answers a purchase request from the adjust controls by opening PurchaseActivity from the editor,
 * passing 28 and null as its other arguments.
 */
package app.privivia;

import com.calvinia.cartoon.feature.privivia.PriviViaActivity;
import com.calvinia.cartoon.feature.purchase.PurchaseActivity;

import app.listener.AdjustListener;

public class PurchaseRequestListener implements AdjustListener {
    public final PriviViaActivity activity;

    public PurchaseRequestListener(PriviViaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPurchaseRequest() {
        PurchaseActivity.start(activity, 28, null);
    }
}
