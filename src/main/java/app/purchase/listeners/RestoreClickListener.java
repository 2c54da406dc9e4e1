/*
 * Click listener that logs a restore-purchase event and then shows a FailToRestoreDialog, with a
 * RestoreDialogListener for the same activity; the listener itself attempts no restore.
 */
package app.purchase.listeners;

import android.view.View;

import com.calvinia.cartoon.dialog.FailToRestoreDialog;
import com.calvinia.cartoon.feature.purchase.PurchaseActivity;

import app.manager.StatsLogger;

public final class RestoreClickListener implements View.OnClickListener {
    public final PurchaseActivity activity;

    public RestoreClickListener(PurchaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        StatsLogger.logEvent("内购页_恢复购买", "1.0");
        new FailToRestoreDialog(activity, new RestoreDialogListener(activity)).show();
    }
}
