package app.edit.util;

import android.content.Intent;

import com.calvinia.cartoon.feature.editserve.EditServerUploadActivity;
import com.calvinia.cartoon.feature.purchase.PurchaseActivity;
import com.calvinia.cartoon.feature.purchase.PurchaseGuideActivity;

import app.evvito.EvviToManager;
import app.manager.BillingManager;
import app.manager.SelectedTemplate;
import common.helper.BitmapToRawWriter;

/**
 * Runnable run when loading has finished on the upload screen. It decides
 * whether to open a purchase page or to continue with goExport.
 *
 * Behavior (only when EvviToManager mode is 0):
 *  - Not unlocked and no VIP access → PurchaseGuideActivity, if a launcher exists.
 *  - Pro template and no VIP access → PurchaseActivity, if a launcher exists.
 *  - Otherwise → goExport.
 */
public final class CheckPurchaseTask implements Runnable {

    public final ServerResultCallback task;

    public CheckPurchaseTask(ServerResultCallback task) {
        this.task = task;
    }

    /**
     * Posted task, so it stops when the activity is finishing or destroyed. handleResult runs
     * before any purchase decision.
     */
    @Override
    public final void run() {

        if (task.owner.activity.isFinishing()) return;
        if (task.owner.activity.isDestroyed())  return;

        task.owner.activity.serverTask.taskState = 11;

        BitmapToRawWriter.sendEvent(
                BitmapToRawWriter.sendEventAndGet(
                        "服务器模板编辑页_loading完成",
                        "1.0",
                        "服务器模板编辑页_loading完成_"
                ),
                "1.0"
        );

        EditServerUploadActivity a = task.owner.activity;
        EditServerUploadActivity.handleResult(a, a.serverResult);

        if (EvviToManager.getInstance().getMode() == 0) {

            if (!EvviToManager.getInstance().isUnlocked()
                    && !BillingManager.hasVipAccess()) {

                // Without a launcher, this check falls through to the pro-tier check below.
                if (a.purchaseLauncher != null) {
                    a.purchaseStarted = true;

                    Intent i = new Intent(a, PurchaseGuideActivity.class);
                    i.putExtra("sourceFromType", 5);
                    i.putExtra("imagePath", a.pathParam.resultCartoonPath);

                    a.purchaseLauncher.launch(i);
                    return;
                }
            }

            // Template is pro-tier?
            if (SelectedTemplate.instance.cartoonItem.pro == 1
                    && !BillingManager.hasVipAccess()) {

                // A pro template without VIP and without a launcher starts neither a purchase page
                // nor goExport.
                if (a.purchaseLauncher != null) {
                    a.purchaseStarted = true;

                    Intent i = new Intent(a, PurchaseActivity.class);
                    i.putExtra("sourceFromType", 5);

                    a.purchaseLauncher.launch(i);
                }

            } else {
                EditServerUploadActivity.goExport(a);
            }

        } else {
            // Any mode other than 0 exports directly, with no purchase check.
            EditServerUploadActivity.goExport(a);
        }
    }
}
