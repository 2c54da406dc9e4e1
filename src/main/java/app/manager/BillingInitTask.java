/*
 * Runnable that prepares the shared BillingManager and starts its connection. Each run replaces
 * the purchase listener with a new BillingPurchaseListener and sets the static public key. It
 * builds the billing client only if none exists yet, with BillingManager as its purchase listener
 * and pending purchases enabled. It then calls startServiceConnection with connect and disconnect
 * tasks bound to the same manager.
 */
package app.manager;

import android.content.Context;
import android.util.Log;

import com.android.billingclient.api.BillingClient;

import app.billing.BillingConnectTask;
import app.billing.BillingDisconnectTask;
import app.billing.BillingManager;

public final class BillingInitTask implements Runnable {

  public final Context context;

  public BillingInitTask(Context context) {
    this.context = context;
  }

  @Override
  public final void run() {
    Context appContext = context;

    // Reset purchase listener
    BillingManager billingManager = BillingManager.getInstance();
    BillingPurchaseListener stockPurchaseListener = new BillingPurchaseListener();

    BillingPurchaseListener purchaseListenerTemp = stockPurchaseListener;
    if (billingManager.purchaseListener != null) {
      billingManager.purchaseListener = null;
    }

    billingManager.purchaseListener = purchaseListenerTemp;
    String base64PublicKeyCode = "YOUR_BASE64_PUBLIC_KEY";
    BillingManager.base64PublicKey = base64PublicKeyCode;
    
    // Create the billing client.
    if (billingManager.billingClient == null) {
      // The context is checked only when a client must be built, so once a client exists a later
      // run with a null context still gets through to the connection step.
      if (appContext == null) {
        throw new IllegalArgumentException(
            "Please provide a valid Context.");
      } else {
        billingManager.billingClient = BillingClient.newBuilder(appContext)
                .setListener(billingManager)
                .enablePendingPurchases()
                .build();

        Log.w("BillingManager", "<<<<<<< Billing Client has build. >>>>>>>>");
      }
    }
    
    BillingConnectTask billingConnectTask = new BillingConnectTask(billingManager);

    // Start billing service connection.
    billingManager.startServiceConnection(billingConnectTask, new BillingDisconnectTask(billingManager));
  }
}
