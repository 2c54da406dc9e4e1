/*
 * Collects owned purchases through two chained async queries and reports them once, so
 * onPurchasesUpdated gets in-app and subscription purchases in one list. The subscription query
 * starts only inside the in-app callback, after that query succeeded.
 */
package app.billing;

import android.util.Log;

import androidx.annotation.NonNull;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.android.billingclient.api.BillingClient.SkuType;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;

import app.event.PurchaseEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Queries the purchases the Play account owns (in-app, then subscriptions where supported) and
 * hands them to onPurchasesUpdated as one OK update. With queryPending set, that update rebuilds
 * the VIP state. A failed query clears queryPending and posts PurchaseEvent(QUERY_FAILED).
 */
public class QueryPendingTask implements Runnable {
    public final BillingManager billingManager;

    public QueryPendingTask(BillingManager billingManager) {
        this.billingManager = billingManager;
    }

    @Override
    public void run() {
        final BillingClient client = billingManager.billingClient;
        // Without a client nothing is queried, and no update or event is produced, so queryPending
        // keeps its value.
        if (client == null) return;
        client.queryPurchasesAsync(SkuType.INAPP, new PurchasesResponseListener() {
            @Override
            public void onQueryPurchasesResponse(@NonNull BillingResult inappResult, @NonNull List<Purchase> inappPurchases) {
                if (inappResult.getResponseCode() != BillingResponseCode.OK) {
                    onQueryFailed(inappResult);
                    return;
                }
                // A new mutable list is needed so the nested callback can append subscription
                // purchases to it.
                final List<Purchase> all = new ArrayList<>(inappPurchases);
                // Without subscription support, the in-app list is reported on its own.
                if (!billingManager.areSubscriptionsSupported()) {
                    billingManager.onPurchasesUpdated(inappResult, all);
                    return;
                }
                client.queryPurchasesAsync(SkuType.SUBS, new PurchasesResponseListener() {
                    @Override
                    public void onQueryPurchasesResponse(@NonNull BillingResult subsResult, @NonNull List<Purchase> subsPurchases) {
                        // A failed subscription query keeps the in-app result.
                        if (subsResult.getResponseCode() == BillingResponseCode.OK) {
                            all.addAll(subsPurchases);
                        } else {
                            Log.w("BillingManager", "query subs purchases got an error response: " + subsResult.getResponseCode());
                        }
                        // The in-app result, which is OK here, is passed even when the
                        // subscription query failed, so the update always reports success.
                        billingManager.onPurchasesUpdated(inappResult, all);
                    }
                });
            }
        });
    }

    public void onQueryFailed(BillingResult result) {
        Log.w("BillingManager", "query purchases got an error response: " + result.getResponseCode());
        // Clearing the flag before posting the event keeps a later update from being taken as the
        // pending rebuild.
        billingManager.queryPending = false;
        EventBus.getDefault().post(new PurchaseEvent(PurchaseEvent.QUERY_FAILED));
    }
}
