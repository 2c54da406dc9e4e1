/*
 * Decides, for a live activity, whether the upload may start. With pay mode 0, a pro template and
 * a user who is not VIP, it opens the purchase screen with source type 5 through the activity's
 * launcher and sets purchaseLaunched. In every other case it starts the upload.
 */
package app.edit.util;

import android.content.Intent;

import app.evvito.EvviToManager;
import app.manager.BillingManager;
import app.manager.SelectedTemplate;
import com.calvinia.cartoon.feature.editserve.EditServerUploadActivity;
import com.calvinia.cartoon.feature.purchase.PurchaseActivity;

public final class UploadPurchaseCheckRunnable implements Runnable {
    public final EditServerUploadActivity activity;

    @Override
    public final void run() {
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            if (EvviToManager.getInstance().getPayMode() == 0 && SelectedTemplate.instance.cartoonItem.pro == 1 && !BillingManager.isVip()) {
                // Without a registered launcher nothing happens: no purchase screen and no upload.
                if (activity.purchaseLauncher != null) {
                    activity.purchaseLaunched = true;
                    Intent intent = new Intent(activity, PurchaseActivity.class);
                    intent.putExtra("sourceFromType", 5);
                    activity.purchaseLauncher.launch(intent);
                }
            } else {
                activity.startUpload();
            }
        }
    }

    public UploadPurchaseCheckRunnable(EditServerUploadActivity editServerUploadActivity) {
        this.activity = editServerUploadActivity;
    }
}
