/*
 * Click listener for the purchase guide screen that shows a FailToRestoreDialog with a
 * RestoreGuideDialogListener; unlike the purchase-screen listener, it logs nothing.
 */
package app.purchase.listeners;

import android.view.View;

import com.calvinia.cartoon.dialog.FailToRestoreDialog;
import com.calvinia.cartoon.feature.purchase.PurchaseGuideActivity;

public final class RestoreGuideClickListener implements View.OnClickListener {
    public final PurchaseGuideActivity activity;

    public RestoreGuideClickListener(PurchaseGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        new FailToRestoreDialog(activity, new RestoreGuideDialogListener(activity)).show();
    }
}
