package app.event;

/**
 * Posted on EventBus when an in-app pack (not VIP) was bought and unlocked.
 */
public class PackPurchaseEvent {
    public final String sku;

    public PackPurchaseEvent(String sku) {
        this.sku = sku;
    }
}
