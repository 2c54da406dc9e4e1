package app.purchase.listeners;

import com.calvinia.cartoon.dialog.FailToRestoreDialog;
import com.calvinia.cartoon.feature.purchase.PurchaseActivity;

/**
 * Try again in the purchase page's restore dialog: closes it and queries the owned purchases.
 */
public final class RestoreDialogListener implements FailToRestoreDialog.Listener {
    public final PurchaseActivity activity;

    public RestoreDialogListener(PurchaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRetry(FailToRestoreDialog dialog) {
        dialog.dismiss();
        activity.restorePurchase();
    }
}
