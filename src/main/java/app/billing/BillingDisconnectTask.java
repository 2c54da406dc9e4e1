/*
 * Runnable for a lost billing connection; it only reads the manager's purchase listener and takes
 * no further action, with or without one.
 */
package app.billing;

public class BillingDisconnectTask implements Runnable {
    public final BillingManager billingManager;

    public BillingDisconnectTask(final BillingManager billingManager) {
        this.billingManager = billingManager;
    }

    @Override
    public void run() {
        final BillingManager.PurchaseListener purchaseListener = billingManager.purchaseListener;
        if (purchaseListener != null) {
            // the purchase listener has no work on disconnect
        }
    }
}
