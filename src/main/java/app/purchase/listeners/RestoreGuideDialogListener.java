package app.purchase.listeners;

import com.calvinia.cartoon.dialog.FailToRestoreDialog;
import com.calvinia.cartoon.feature.purchase.PurchaseGuideActivity;

/**
 * Try again in the guide page's restore dialog: closes it and queries the owned purchases.
 */
public final class RestoreGuideDialogListener implements FailToRestoreDialog.Listener {
    public final PurchaseGuideActivity activity;

    public RestoreGuideDialogListener(PurchaseGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRetry(FailToRestoreDialog dialog) {
        dialog.dismiss();
        activity.restorePurchase();
    }
}
