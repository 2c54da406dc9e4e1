package app.billing;

import android.text.TextUtils;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.SkuDetailsResponseListener;

import d.d.a.a.o;
import d.d.a.a.t;
import d.d.a.a.v;
import d.d.a.a.y;
import d.j.a.b.e.e.a_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Future;

/**
 * Built by querySkuDetailsAsync and normally run once the client is ready. It still checks
 * readiness itself, because the runnable can be run directly. Every result goes through
 * SkuDetailsListener.
 */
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

    public void run() {
        // Copied, so later changes to the caller's list do not affect this request.
        List<String> skuList = new ArrayList<String>(skus);
        String skuType = this.skuType;
        BillingClient billingClient = billingManager.billingClient;
        // A null type throws. An empty type is reported through the listener instead.
        if (skuType == null) {
            throw new IllegalArgumentException("SKU type must be set");
        } else {
            SkuDetailsListener skuDetailsListener = new SkuDetailsListener(this);
            BillingClientImpl mClient = (BillingClientImpl) billingClient;
            if (!mClient.isReady()) {
                skuDetailsListener.onSkuDetailsResponse(t.l, null);
            } else if (TextUtils.isEmpty(skuType)) {
                a_2.b("BillingClient", "Please fix the input params. SKU type can't be empty.");
                skuDetailsListener.onSkuDetailsResponse(t.f, null);
            } else {
                List<v> result = new ArrayList<v>();
                Iterator<String> iterator = skuList.iterator();
                while (iterator.hasNext()) {
                    String sku = iterator.next();
                    // One empty SKU throws before any request is sent, and the listener is never
                    // called.
                    if (TextUtils.isEmpty(sku)) {
                        throw new IllegalArgumentException("SKU must be set.");
                    }
                    result.add(new v(sku));
                }
                @SuppressWarnings("unchecked")
                Future<?> ignore = mClient.f(new o(mClient, skuType, result, skuDetailsListener), 30000L, new y(skuDetailsListener));
                if (ignore == null) {
                    skuDetailsListener.onSkuDetailsResponse(mClient.d(), null);
                }

            }

        }

    }
}
