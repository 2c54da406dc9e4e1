package app.listener;

/**
 * 无参数的回调（付费入口、调参完成、返回等）。
 * Implementors name the one method in several ways; every other name hands on to onAction, so a
 * caller may use any name on a listener that implements onAction.
 */
public interface AdjustListener {
    default void onAction() {
    }

    default void onAdjusted() {
        onAction();
    }

    default void onBack() {
        onAction();
    }

    default void onProClick() {
        onPurchaseRequest();
    }

    default void onPurchaseRequest() {
        onAction();
    }
}
