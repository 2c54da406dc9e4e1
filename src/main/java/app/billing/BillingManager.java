package app.billing;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetailsResponseListener;

import app.event.PurchaseEvent;
import app.event.PurchaseFailedEvent;
import app.manager.BillingPurchaseListener;
import app.manager.ToastRunnable;
import app.store.VipManager;
import app.util.ThreadUtil;
import core.util.FileUtils;
import d.d.a.a.a0;
import d.d.a.a.d0;
import d.d.a.a.e0;
import d.d.a.a.s;
import d.d.a.a.t;
import d.d.a.a.w;
import d.d.a.a.x;
import d.d.a.a.z;
import d.j.a.b.e.e.a_2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Future;

/**
 * Singleton reached through InstanceHolder. It keeps one purchase in flight (pendingSku,
 * pendingSkuType, pendingConsume) and passes its result to purchaseListener. It also rebuilds
 * VipManager state when queryPending is set. executeServiceRequest and startServiceConnection do
 * nothing while billingClient is null.
 */
public class BillingManager implements PurchasesUpdatedListener {

    public interface PurchaseListener {
    }

    public static class InstanceHolder {
        public static final BillingManager instance = new BillingManager();
    }
    /**
     * One-shot flag. The next OK update rebuilds VipManager state from the verified purchases and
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

    /**
     * Checks support for subscriptions.
     */
    public boolean areSubscriptionsSupported() {
        BillingClientImpl client = (BillingClientImpl) billingClient;
        int code = (!client.isReady() ? t.l : client.h ? t.k : t.h).a;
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
        switch (billingResult.a) {
            case BillingResponseCode.OK:


                // Keyed by productId, so of several purchases with one productId only the last is
                // kept. Purchases that fail verifyPurchase never enter the map, so they neither
                // grant VIP nor unlock a SKU.
                Map<String, Purchase> purchaseMap = new HashMap<>();
                if (purchases != null && !purchases.isEmpty()) {
                    for (Purchase p : purchases) {
                        if (!verifyPurchase(p)) continue;
                        purchaseMap.put(p.c.optString("productId"), p);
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
                                    Log.w("BillingManager", "consume result: " + billingResult.a + ", msg: " + billingResult.b);
                                    ((BillingPurchaseListener) purchaseListener).onPurchaseComplete(pendingPurchase, pendingSkuType);
                                    pendingSku = "";
                                    pendingSkuType = "";
                                    pendingConsume = false;
                                }
                            };
                            // Only purchased (not pending) items are consumed.
                            if ((pendingPurchase.c.optInt("purchaseState", 1) != 4 ? 1 : 2) == 1) {
                                String purchaseToken = pendingPurchase.getPurchaseToken();
                                if (purchaseToken == null) {
                                    throw new IllegalArgumentException("Purchase token must be set");
                                } else {
                                    final ConsumeParams params = new ConsumeParams();
                                    params.a = purchaseToken;
                                    BillingClientImpl client = (BillingClientImpl) billingClient;
                                    // When the client is not ready, the listener is called at once
                                    // on this thread, so onPurchaseComplete still runs.
                                    if (!client.isReady()) {
                                        consumeListener.onConsumeResponse(t.l, params.a);
                                    } else {
                                        @SuppressWarnings("unchecked")
                                        Future<?> ignore = client.f(new z(client, params, consumeListener), 30000L, new a0(consumeListener, params));
                                        if (ignore == null) {
                                            consumeListener.onConsumeResponse(client.d(), params.a);
                                        }
                                    }
                                }
                            }
                        } else {
                            // Acknowledge the purchase if it hasn't already been acknowledged.
                            AcknowledgePurchaseResponseListener ackPurchaseResponseListener = new AcknowledgePurchaseResponseListener() {
                                // pendingConsume is already false on this branch, so it is not
                                // reset here.
                                @Override // AcknowledgePurchaseResponseListener
                                public void onAcknowledgePurchaseResponse(@NonNull BillingResult billingResult1) {
                                    Log.w("BillingManager", "ack code: " + billingResult1.a + ", msg: " + billingResult1.b);
                                    ((BillingPurchaseListener) purchaseListener).onPurchaseComplete(pendingPurchase, pendingSkuType);
                                    pendingSku = "";
                                    pendingSkuType = "";
                                }
                            };
                            // A missing acknowledged field counts as already acknowledged.
                            // Already-acknowledged purchases and state 4 skip the request
                            // entirely. The listener never runs, so onPurchaseComplete does not
                            // fire and the pending fields stay set.
                            if ((pendingPurchase.c.optInt("purchaseState", 1) != 4 ? 1 : 2) == 1
                                    && !pendingPurchase.c.optBoolean("acknowledged", true)) {
                                String purchaseToken = pendingPurchase.getPurchaseToken();
                                if (purchaseToken == null) {
                                    throw new IllegalArgumentException("Purchase token must be set");
                                } else {
                                    AcknowledgePurchaseParams params = new AcknowledgePurchaseParams();
                                    params.a = purchaseToken;
                                    BillingClientImpl client = (BillingClientImpl) billingClient;
                                    if (!client.isReady()) {
                                        ackPurchaseResponseListener.onAcknowledgePurchaseResponse(t.l);
                                    } else if (TextUtils.isEmpty(params.a)) {
                                        a_2.b("BillingClient", "Please provide a valid purchase token.");
                                        ackPurchaseResponseListener.onAcknowledgePurchaseResponse(t.i);
                                    } else if (!client.m) {
                                        ackPurchaseResponseListener.onAcknowledgePurchaseResponse(t.b);
                                    } else {
                                        @SuppressWarnings("unchecked")
                                        Future<?> ignore = client.f(new d0(client, params, ackPurchaseResponseListener), 30000L, new e0(ackPurchaseResponseListener));
                                        if (ignore == null) {
                                            ackPurchaseResponseListener.onAcknowledgePurchaseResponse(client.d());
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // unlockedSkus is cleared before refilling, so it ends up holding exactly the
                    // verified productIds of this update.
                    if (queryPending) {
                        queryPending = false;
                        VipManager.unlockedSkus.clear();
                        if (!purchaseMap.isEmpty()) {
                            Log.e("BillingManager", "handlePurchaseQueryResult:" + purchaseMap.keySet());
                            // vip check
                            for (String skuItem : VipManager.allSkus) {
                                Purchase purchase = purchaseMap.get(skuItem);
                                if (purchase != null) {
                                    VipManager.isVip = true;
                                    break;
                                }
                            }
                            VipManager.unlockedSkus.addAll(purchaseMap.keySet());
                        } else {
                            // An update with no verified purchases clears VIP and then
                            // re-evaluates the free trial.
                            VipManager.isVip = false;
                            VipManager.checkFreeTrial();
                        }
                        l.b.a.c_2.b().f(new PurchaseEvent(1000));
                        VipManager.saveState();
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
                    boolean itemAlreadyOwned = billingResult.a == BillingResponseCode.ITEM_ALREADY_OWNED;
                    if ("inapp".equals(skuType)) {
                        if (VipManager.vipInAppSkus.contains(sku)) {
                            VipManager.onVipPurchaseFail(sku, itemAlreadyOwned);
                        } else {
                            d.d.b.a.a_2.n0("onPackPurchaseFail:", sku, "BillingManager");
                            // An owned non-VIP in-app SKU is added to unlockedSkus directly, since
                            // it is absent from the purchase map here. Any other error shows the
                            // failure toast.
                            if (itemAlreadyOwned) {
                                VipManager.unlockedSkus.add(sku);
                                l.b.a.c_2.b().f(new PurchaseFailedEvent(sku));
                            } else {
                                ThreadUtil.postDelayed(ToastRunnable.purchaseFailedToast, 0L);
                            }
                        }
                    } else if ("subs".equals(skuType)) {
                        VipManager.onVipPurchaseFail(sku, itemAlreadyOwned);
                    }
                    VipManager.saveState();
                }
                // Logged for every code reaching this branch, including ITEM_ALREADY_OWNED, which
                // is handled above.
                Log.w("BillingManager", "onPurchasesUpdated() got unknown resultCode: " + billingResult.a);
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
            return FileUtils.verifyPurchase(base64PublicKey, purchase.a, purchase.b);
        } catch (Exception e) {
            Log.e("BillingManager", "Got an exception trying to validate a purchase: " + e);
            return false;
        }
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
                int responseCode = billingResult.a;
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
        };

        BillingClientImpl mClient = ((BillingClientImpl) billingClient);
        // An already-ready client reports through the same listener synchronously instead of
        // binding again.
        if (mClient.isReady()) {
            a_2.a("BillingClient", "Service connection is valid. No need to re-initialize.");
            onBillingConnectListener.onBillingSetupFinished(t.k);
            return;
        }

        // 1: connecting, 3: closed
        int connectionState = mClient.a;
        // Only states 1 and 3 return early. Any other state goes on to a fresh bind.
        if (connectionState == 1) {
            a_2.b("BillingClient", "Client is already in the process of connecting to billing service.");
            onBillingConnectListener.onBillingSetupFinished(t.d);
            return;
        }

        if (connectionState == 3) {
            a_2.b("BillingClient", "Client was already closed and can't be reused. Please create another instance.");
            onBillingConnectListener.onBillingSetupFinished(t.l);
            return;
        }

        // Marked as connecting before registering and binding, so a second call made before setup
        // finishes returns at the state-1 check.
        mClient.a = 1;
        x broadcastManager = mClient.d_4;
        w purchasesReceiver = broadcastManager.b;

        Context context = broadcastManager.a;
        IntentFilter filter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
        // The flag keeps repeated setups from registering the receiver twice. It is never reset
        // here, even when the bind later fails.
        if (!purchasesReceiver.b) {
            context.registerReceiver(purchasesReceiver.c.b, filter);
            purchasesReceiver.b = true;
        }

        a_2.a("BillingClient", "Starting in-app billing setup.");


        // s is the ServiceConnection passed to bindService. It holds the setup listener, so the
        // setup result arrives later through it.
        mClient.g = new s(mClient, onBillingConnectListener);
        Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        serviceIntent.setPackage("com.android.vending");
        // Only the first resolved service is tried, and only if it belongs to com.android.vending.
        List resolveInfos = mClient.e.getPackageManager().queryIntentServices(serviceIntent, 0);
        if (resolveInfos != null && !resolveInfos.isEmpty()) {
            ServiceInfo serviceInfo = ((ResolveInfo) resolveInfos.get(0)).serviceInfo;
            if (serviceInfo != null) {
                String packageName = serviceInfo.packageName;
                String className = serviceInfo.name;
                if ("com.android.vending".equals(packageName) && className != null) {
                    ComponentName component = new ComponentName(packageName, className);
                    Intent explicitIntent = new Intent(serviceIntent);
                    explicitIntent.setComponent(component);
                    explicitIntent.putExtra("playBillingLibraryVersion", mClient.b);
                    // A flag of 1 is Context.BIND_AUTO_CREATE. A true return only means the bind
                    // was accepted; setup has not finished yet.
                    if (mClient.e.bindService(explicitIntent, mClient.g, 1)) {
                        a_2.a("BillingClient", "Service was bonded successfully.");
                        return;
                    }

                    a_2.b("BillingClient", "Connection to Billing service is blocked.");
                } else {
                    a_2.b("BillingClient", "The device doesn't have valid Play Store.");
                }
            }
        }

        // Every failed path ends here. Resetting the state to 0 lets a later call pass the 1 and 3
        // checks and retry.
        mClient.a = 0;
        a_2.a("BillingClient", "Billing service unavailable on device.");
        onBillingConnectListener.onBillingSetupFinished(t.c);
    }


}
