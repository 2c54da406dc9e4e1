package app.event;

/**
 * Posted on EventBus when buying an in-app pack failed because the account already owns it; the
 * pack is unlocked all the same.
 */
public class PurchaseFailedEvent {
    public final String sku;

    public PurchaseFailedEvent(String sku) {
        this.sku = sku;
    }
}
