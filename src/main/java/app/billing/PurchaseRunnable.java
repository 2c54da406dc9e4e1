package app.billing;

import android.app.Activity;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;

import app.util.ThreadUtil;

import java.util.Collections;
import java.util.List;

/**
 * Starts the Play purchase flow for one SKU: its details are queried first (the flow needs them),
 * then the flow is launched on the main thread. A failed query goes to onPurchasesUpdated like
 * any failed purchase; the client sends a failed launch and the flow's result there too.
 */
public class PurchaseRunnable implements Runnable {
    public final BillingManager billingManager;
    public final String skuType;
    public final String sku;
    public final Activity activity;

    public PurchaseRunnable(BillingManager billingManager, String skuType, String sku, Activity activity) {
        this.billingManager = billingManager;
        this.skuType = skuType;
        this.sku = sku;
        this.activity = activity;
    }

    @Override
    public void run() {
        billingManager.querySkuDetailsAsync(skuType, Collections.singletonList(sku), new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(@NonNull BillingResult billingResult, @Nullable List<SkuDetails> list) {
                if (billingResult.getResponseCode() != BillingResponseCode.OK) {
                    billingManager.onPurchasesUpdated(billingResult, null);
                    return;
                }
                SkuDetails details = null;
                if (list != null) {
                    for (SkuDetails d : list) {
                        if (sku.equals(d.getSku())) {
                            details = d;
                            break;
                        }
                    }
                }
                if (details == null) {
                    Log.w("BillingManager", "no sku details for " + sku);
                    billingManager.onPurchasesUpdated(QuerySkuDetailsTask.result(
                            BillingResponseCode.ITEM_UNAVAILABLE, "No details for " + sku), null);
                    return;
                }
                ThreadUtil.runDelayedOnMain(new LaunchFlowRunnable(details), 0L);
            }
        });
    }

    public class LaunchFlowRunnable implements Runnable {
        public final SkuDetails details;

        public LaunchFlowRunnable(SkuDetails details) {
            this.details = details;
        }

        @Override
        public void run() {
            // The page may have been closed while the details were loading.
            if (activity.isFinishing() || activity.isDestroyed() || billingManager.billingClient == null) {
                return;
            }
            BillingFlowParams params = BillingFlowParams.newBuilder().setSkuDetails(details).build();
            // A failed launch is also passed by the client to onPurchasesUpdated, so it is only
            // logged here.
            BillingResult result = billingManager.billingClient.launchBillingFlow(activity, params);
            if (result.getResponseCode() != BillingResponseCode.OK) {
                Log.w("BillingManager", "launchBillingFlow: " + result.getResponseCode() + " " + result.getDebugMessage());
            }
        }
    }
}
