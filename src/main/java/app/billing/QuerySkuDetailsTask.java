/*
 * Runs one SKU details lookup on the manager's billing client as the Runnable that
 * querySkuDetailsAsync hands to executeServiceRequest, so it runs at once on a ready client or
 * after a reconnect succeeds. It checks the type and each SKU, then queries, and each answer
 * reaches the caller's listener through a SkuDetailsListener wrapping this task.
 */
package app.billing;

import android.text.TextUtils;
import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class QuerySkuDetailsTask implements Runnable {
    public final BillingManager billingManager;
    public final List skus;
    public final String skuType;
    public final SkuDetailsResponseListener listener;

    public QuerySkuDetailsTask(BillingManager billingManager, List skus, String skuType,
            SkuDetailsResponseListener listener) {
        this.billingManager = billingManager;
        this.skus = skus;
        this.skuType = skuType;
        this.listener = listener;
    }

    @SuppressWarnings("unchecked")
    public void run() {
        // The SKUs are copied when the task runs, not when it is built, so changes made to the
        // caller's list before then are seen.
        List<String> skuList = new ArrayList<String>(skus);
        BillingClient billingClient = billingManager.billingClient;
        // A null type throws before any listener call, while an empty type is answered below with
        // DEVELOPER_ERROR.
        if (skuType == null) {
            throw new IllegalArgumentException("SKU type must be set");
        } else {
            SkuDetailsListener skuDetailsListener = new SkuDetailsListener(this);
            // A client that dropped between scheduling and running gets SERVICE_DISCONNECTED with
            // a null list, which SkuDetailsListener turns into an empty one.
            if (!billingClient.isReady()) {
                skuDetailsListener.onSkuDetailsResponse(result(BillingResponseCode.SERVICE_DISCONNECTED,
                        "Service disconnected."), null);
            } else if (TextUtils.isEmpty(skuType)) {
                Log.w("BillingClient", "Please fix the input params. SKU type can't be empty.");
                skuDetailsListener.onSkuDetailsResponse(result(BillingResponseCode.DEVELOPER_ERROR,
                        "SKU type can't be empty."), null);
            } else {
                List<String> result = new ArrayList<String>();
                Iterator<String> iterator = skuList.iterator();
                while (iterator.hasNext()) {
                    String sku = iterator.next();
                    // One empty or null SKU aborts the whole request with an exception, so nothing
                    // is queried.
                    if (TextUtils.isEmpty(sku)) {
                        throw new IllegalArgumentException("SKU must be set.");
                    }
                    result.add(sku);
                }
                SkuDetailsParams params = SkuDetailsParams.newBuilder()
                        .setSkusList(result)
                        .setType(skuType)
                        .build();
                // The client answers through the listener, also on timeout or a lost service.
                billingClient.querySkuDetailsAsync(params, skuDetailsListener);
            }

        }

    }

    /**
     * Builds a result shaped like the client's own, so local failures reach the listener the same
     * way.
     */
    public static BillingResult result(int code, String message) {
        return BillingResult.newBuilder().setResponseCode(code).setDebugMessage(message).build();
    }
}
