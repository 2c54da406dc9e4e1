package app.purchase.listeners;

import android.app.Activity;
import android.view.View;

import app.manager.BillingManager;

/**
 * A product on a purchase page: a tap starts the Play purchase of its SKU. The result comes back
 * as a PurchaseEvent (or a failure toast).
 */
public final class BuyClickListener implements View.OnClickListener {
    public final Activity activity;
    public final String sku;
    /** "subs" or "inapp" */
    public final String skuType;

    public BuyClickListener(Activity activity, String sku, String skuType) {
        this.activity = activity;
        this.sku = sku;
        this.skuType = skuType;
    }

    @Override
    public final void onClick(View v) {
        BillingManager.purchase(activity, sku, skuType);
    }
}
