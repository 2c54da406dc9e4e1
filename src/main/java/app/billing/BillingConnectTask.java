/*
 * Runs once the billing connection is up and, when a purchase listener is registered, queues three
 * service requests on the shared BillingManager: pending purchases first, then subscription
 * details, then in-app product details. The connection message is logged whether or not a listener
 * is set.
 */
package app.billing;

import android.util.Log;

import app.manager.SkuInappListener;
import app.manager.SkuSubsListener;

import java.util.List;

public class BillingConnectTask implements Runnable {
    public final BillingManager billingManager;

    public BillingConnectTask(final BillingManager billingManager) {
        this.billingManager = billingManager;
    }

    @Override
    public void run() {
        final BillingManager.PurchaseListener purchaseListener = billingManager.purchaseListener;
        if (purchaseListener != null) {
            // The listener is read from the injected manager, but the requests go to the singleton
            // returned by getInstance.
            BillingManager manager = BillingManager.getInstance();
            // query pending purchases, then the sku details of subscriptions and in-app products
            manager.queryPending = true;
            manager.executeServiceRequest(new QueryPendingTask(manager));
            List<String> subsSkus = app.manager.BillingManager.allSubscriptionSkus;
            SkuSubsListener subsListener = SkuSubsListener.instance;
            // "subs" and "inapp" select the product type each details query asks for.
            manager.executeServiceRequest(new QuerySkuDetailsTask(manager, subsSkus, "subs", subsListener));
            List<String> inappSkus = app.manager.BillingManager.lifetimeSkus;
            SkuInappListener inappListener = SkuInappListener.instance;
            manager.executeServiceRequest(new QuerySkuDetailsTask(manager, inappSkus, "inapp", inappListener));
        }
        Log.w("BillingManager", "<<<<<<< Google Play Service has connected. >>>>>>>");
    }
}
