package app.billing;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.android.billingclient.api.BillingClient.FeatureType;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetailsResponseListener;

import app.event.PurchaseEvent;
import app.event.PurchaseFailedEvent;
import app.manager.ToastRunnable;
import app.util.ThreadUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Singleton reached through InstanceHolder. It keeps one purchase in flight (pendingSku,
 * pendingSkuType, pendingConsume) and passes its result to purchaseListener. It also rebuilds
 * the VIP state (app.manager.BillingManager) when queryPending is set. executeServiceRequest and
 * startServiceConnection do nothing while billingClient is null.
 */
public class BillingManager implements PurchasesUpdatedListener {

    public interface PurchaseListener {
        /** A verified purchase of the pending SKU was consumed or acknowledged. */
        void onPurchase(@NonNull Purchase purchase, String skuType);
    }

    public static class InstanceHolder {
        public static final BillingManager instance = new BillingManager();
    }
    /**
     * One-shot flag. The next OK update rebuilds the VIP state from the verified purchases and
     * then clears it.
     */
    public boolean queryPending;


    public BillingClient billingClient;

    public PurchaseListener purchaseListener;
    /**
     * Only a consume or acknowledge callback resets these to "". Cancelled and failed updates
     * leave them set.
     */
    public String pendingSku;
    public String pendingSkuType;
    public boolean pendingConsume;


    public static String base64PublicKey;

    public BillingManager() {
    }

    public static BillingManager getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Checks support for subscriptions.
     */
    public boolean areSubscriptionsSupported() {
        // SERVICE_DISCONNECTED when the client is not ready, FEATURE_NOT_SUPPORTED without
        // subscription support.
        int code = billingClient.isFeatureSupported(FeatureType.SUBSCRIPTIONS).getResponseCode();
        if (code != BillingResponseCode.OK) {
            Log.w("BillingManager", "areSubscriptionsSupported() got an error response: " + code);
        }
        return code == BillingResponseCode.OK;
    }


    /**
     * When the client is not ready, the runnable becomes the onSuccess of a reconnect. It then
     * runs only if setup reports OK. On failure it is dropped and only a log line remains.
     */
    public final void executeServiceRequest(Runnable runnable) {
        if (billingClient == null) return;
        if (billingClient.isReady()) {
            runnable.run();
        } else {
            // If billing service was disconnected, we try to reconnect 1 time.
            startServiceConnection(runnable, null);
        }
    }

    /**
     * Receive notifications from the client when the state of purchases has updated.
     */
    @Override // PurchasesUpdatedListener
    public void onPurchasesUpdated(@NonNull BillingResult billingResult, @Nullable List<Purchase> purchases) {
        switch (billingResult.getResponseCode()) {
            case BillingResponseCode.OK:


                // Keyed by productId, so of several purchases with one productId only the last is
                // kept. Purchases that fail verifyPurchase never enter the map, so they neither
                // grant VIP nor unlock a SKU.
                Map<String, Purchase> purchaseMap = new HashMap<>();
                if (purchases != null && !purchases.isEmpty()) {
                    for (Purchase p : purchases) {
                        if (!verifyPurchase(p)) continue;
                        for (String productId : p.getSkus()) {
                            purchaseMap.put(productId, p);
                        }
                    }
                }
                // Everything below, including the VIP refresh, needs a purchaseListener. Without
                // one, an OK update changes nothing.
                if (purchaseListener != null) {
                    // A pendingSku of "" or null matches no purchase, so nothing is consumed or
                    // acknowledged.
                    Purchase pendingPurchase = purchaseMap.get(pendingSku);
                    if (pendingPurchase != null) {
                        if (pendingConsume) {
                            // onPurchaseComplete runs whatever the consume result code is,
                            // including failures.
                            ConsumeResponseListener consumeListener = new ConsumeResponseListener() {
                                @Override // ConsumeResponseListener
                                public void onConsumeResponse(@NonNull BillingResult billingResult, @NonNull String s) {
                                    Log.w("BillingManager", "consume result: " + billingResult.getResponseCode() + ", msg: " + billingResult.getDebugMessage());
                                    purchaseListener.onPurchase(pendingPurchase, pendingSkuType);
                                    pendingSku = "";
                                    pendingSkuType = "";
                                    pendingConsume = false;
                                }
                            };
                            // Only purchased (not pending) items are consumed.
                            if (pendingPurchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                                String purchaseToken = pendingPurchase.getPurchaseToken();
                                if (purchaseToken == null) {
                                    throw new IllegalArgumentException("Purchase token must be set");
                                } else {
                                    final ConsumeParams params = ConsumeParams.newBuilder()
                                            .setPurchaseToken(purchaseToken)
                                            .build();
                                    // When the client is not ready, the client answers the
                                    // listener with SERVICE_DISCONNECTED, so onPurchase still
                                    // runs.
                                    billingClient.consumeAsync(params, consumeListener);
                                }
                            }
                        } else {
                            // Acknowledge the purchase if it hasn't already been acknowledged.
                            AcknowledgePurchaseResponseListener ackPurchaseResponseListener = new AcknowledgePurchaseResponseListener() {
                                // pendingConsume is already false on this branch, so it is not
                                // reset here.
                                @Override // AcknowledgePurchaseResponseListener
                                public void onAcknowledgePurchaseResponse(@NonNull BillingResult billingResult1) {
                                    Log.w("BillingManager", "ack code: " + billingResult1.getResponseCode() + ", msg: " + billingResult1.getDebugMessage());
                                    purchaseListener.onPurchase(pendingPurchase, pendingSkuType);
                                    pendingSku = "";
                                    pendingSkuType = "";
                                }
                            };
                            // A missing acknowledged field counts as already acknowledged.
                            // Already-acknowledged purchases and state 4 skip the request
                            // entirely. The listener never runs, so onPurchaseComplete does not
                            // fire and the pending fields stay set.
                            if (pendingPurchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED
                                    && !pendingPurchase.isAcknowledged()) {
                                String purchaseToken = pendingPurchase.getPurchaseToken();
                                if (purchaseToken == null) {
                                    throw new IllegalArgumentException("Purchase token must be set");
                                } else {
                                    AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder()
                                            .setPurchaseToken(purchaseToken)
                                            .build();
                                    // The client answers SERVICE_DISCONNECTED when not ready,
                                    // DEVELOPER_ERROR for an empty token.
                                    billingClient.acknowledgePurchase(params, ackPurchaseResponseListener);
                                }
                            }
                        }
                    }
                    // unlockedSkus is cleared before refilling, so it ends up holding exactly the
                    // verified productIds of this update.
                    if (queryPending) {
                        queryPending = false;
                        app.manager.BillingManager.unlockedSkus.clear();
                        if (!purchaseMap.isEmpty()) {
                            Log.e("BillingManager", "handlePurchaseQueryResult:" + purchaseMap.keySet());
                            // vip check
                            for (String skuItem : app.manager.BillingManager.allSkus) {
                                Purchase purchase = purchaseMap.get(skuItem);
                                if (purchase != null) {
                                    app.manager.BillingManager.isVip = true;
                                    break;
                                }
                            }
                            app.manager.BillingManager.unlockedSkus.addAll(purchaseMap.keySet());
                        } else {
                            // An update with no verified purchases clears VIP and then
                            // re-evaluates the free trial.
                            app.manager.BillingManager.isVip = false;
                            app.manager.BillingManager.checkFreeTrial();
                        }
                        EventBus.getDefault().post(new PurchaseEvent(PurchaseEvent.VIP_STATE_UPDATED));
                        app.manager.BillingManager.saveState();
                    }

                }
                break;
            // The pending fields are not cleared, so a later OK update can still match the old
            // pendingSku.
            case BillingResponseCode.USER_CANCELED: {
                // Nothing to do when the user cancels the purchase flow.
                break;
            }

            // The pending fields are not cleared on failure either. A skuType other than "inapp"
            // or "subs" only saves state.
            default:
                // Handle any other error codes.
                if (purchaseListener != null) {
                    String sku = pendingSku;
                    String skuType = pendingSkuType;
                    boolean itemAlreadyOwned = billingResult.getResponseCode() == BillingResponseCode.ITEM_ALREADY_OWNED;
                    if ("inapp".equals(skuType)) {
                        if (app.manager.BillingManager.lifetimeSkus.contains(sku)) {
                            app.manager.BillingManager.onVipPurchaseFail(sku, itemAlreadyOwned);
                        } else {
                            Log.d("BillingManager", "onPackPurchaseFail:" + sku);
                            // An owned non-VIP in-app SKU is added to unlockedSkus directly, since
                            // it is absent from the purchase map here. Any other error shows the
                            // failure toast.
                            if (itemAlreadyOwned) {
                                app.manager.BillingManager.unlockedSkus.add(sku);
                                EventBus.getDefault().post(new PurchaseFailedEvent(sku));
                            } else {
                                ThreadUtil.runDelayedOnMain(ToastRunnable.instance, 0L);
                            }
                        }
                    } else if ("subs".equals(skuType)) {
                        app.manager.BillingManager.onVipPurchaseFail(sku, itemAlreadyOwned);
                    }
                    app.manager.BillingManager.saveState();
                }
                // Logged for every code reaching this branch, including ITEM_ALREADY_OWNED, which
                // is handled above.
                Log.w("BillingManager", "onPurchasesUpdated() got unknown resultCode: " + billingResult.getResponseCode());
                break;
        }
    }



    /**
     * verify purchase
     */
    @SuppressWarnings("SameParameterValue")
    private boolean verifyPurchase(Purchase purchase) {
        // Any exception during verification counts as invalid, so the purchase is dropped from the
        // map.
        try {
            return Security.verifyPurchase(base64PublicKey, purchase.getOriginalJson(), purchase.getSignature());
        } catch (Exception e) {
            Log.e("BillingManager", "Got an exception trying to validate a purchase: " + e);
            return false;
        }
    }


    /**
     * Restore: queries the owned purchases again and rebuilds the VIP state from them
     * (PurchaseEvent 1000, or 1002 when the query fails). Returns false and does nothing while the
     * client is not connected or no purchase listener is set.
     */
    public boolean restorePurchases() {
        if (billingClient == null || !billingClient.isReady() || purchaseListener == null) {
            return false;
        }
        queryPending = true;
        executeServiceRequest(new QueryPendingTask(this));
        return true;
    }

    /**
     * Perform a network query to get SKU details and return the result asynchronously.
     */
    public void querySkuDetailsAsync(
            final String skuType,
            final List<String> skuNames,
            final SkuDetailsResponseListener listener) {
        // Creating a runnable from the request to use it inside our connection retry policy below

        executeServiceRequest(new QuerySkuDetailsTask(this, skuNames, skuType, listener));

    }


    /**
     * Setup billing client.
     */
    public void startServiceConnection(final Runnable onSuccess, @Nullable final Runnable onFail) {

        // Without a client, neither onSuccess nor onFail runs.
        if (billingClient == null) return;

        BillingClientStateListener onBillingConnectListener = new BillingClientStateListener() {
            @Override // BillingClientStateListener
            public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                int responseCode = billingResult.getResponseCode();
                if (responseCode == BillingResponseCode.OK) {
                    if (onSuccess != null) {
                        onSuccess.run();
                    }
                } else {
                    if (onFail != null) {
                        onFail.run();
                    }
                    Log.w("BillingManager", "<<<<<<< Google Play Service connected failed >>>>>>>, billingResponseCode: " + responseCode);
                }
            }

            @Override // BillingClientStateListener
            public void onBillingServiceDisconnected() {
                // The next executeServiceRequest reconnects.
                Log.w("BillingManager", "<<<<<<< Google Play Service disconnected >>>>>>>");
            }
        };

        // The client itself answers an already-ready connection with OK, a connection in
        // progress with DEVELOPER_ERROR and a closed client with SERVICE_DISCONNECTED, all through
        // the same listener. Otherwise it binds the Play Store's billing service; where there is
        // no Play Store (as under Robolectric) the listener gets BILLING_UNAVAILABLE, so onFail
        // runs and the request is dropped.
        Log.i("BillingManager", "Starting in-app billing setup.");
        billingClient.startConnection(onBillingConnectListener);
    }


}
