/*
 * Timer task run repeatedly while the upload activity decides where to go next. Once the window
 * has passed or the user has VIP access, it stops the activity's purchaseTimer. It then opens the
 * purchase screen or continues to the editor with the given project.
 */
package app.editlocal.callback;

import android.content.Intent;

import com.garviria.picsfeature.bean.Project;
import com.calvinia.cartoon.feature.editlocal.EditLocalUploadActivity;
import com.calvinia.cartoon.feature.purchase.PurchaseActivity;

import app.evvito.EvviToManager;
import app.manager.BillingManager;
import app.manager.SelectedTemplate;

import java.util.TimerTask;

public class PurchaseCheckTask extends TimerTask {

    public final Project project;
    public final EditLocalUploadActivity activity;

    public PurchaseCheckTask(EditLocalUploadActivity activity, Project project) {
        this.activity = activity;
        this.project = project;
    }

    @Override
    public void run() {
        // 超过5秒或已有会员权限时停止检查
        if (System.currentTimeMillis() - activity.startTime > 5000 || BillingManager.hasVipAccess()) {
            activity.purchaseTimer.cancel();
            // The paywall opens only when no free uses remain, the selected template is pro and
            // there is still no VIP access. All other cases go to the editor.
            if (EvviToManager.getInstance().getFreeCount() == 0 && SelectedTemplate.instance.feature.pro && !BillingManager.hasVipAccess()) {
                // With no launcher registered nothing opens, and the timer is already cancelled,
                // so no later tick will retry.
                if (activity.purchaseLauncher != null) {
                    Intent intent = new Intent(activity, PurchaseActivity.class);
                    intent.putExtra("sourceFromType", 3);
                    activity.purchaseLauncher.launch(intent);
                }
            } else {
                activity.purchaseTimer.cancel();
                activity.goToEdit(project);
            }
        }
    }
}
