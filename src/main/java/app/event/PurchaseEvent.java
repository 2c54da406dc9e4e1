package app.event;

/**
 * Posted on EventBus when the purchase state changes. code: 1000 the VIP state was updated (a VIP
 * purchase, or the owned purchases were queried), 1001 a purchase completed, 1002 querying the
 * owned purchases failed.
 */
public class PurchaseEvent {
    public static final int VIP_STATE_UPDATED = 1000;
    public static final int PURCHASE_COMPLETE = 1001;
    public static final int QUERY_FAILED = 1002;

    public final int code;

    public PurchaseEvent(int code) {
        this.code = code;
    }
}
