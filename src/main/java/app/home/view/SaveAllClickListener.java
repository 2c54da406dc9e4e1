/*
 * On click, unless the view is checked, it starts batch saving of every history project. It enters
 * mode 3 first. A project marked pro sends a non-VIP user to the purchase screen instead.
 */
package app.home.view;

import android.content.Intent;
import android.view.View;

import com.calvinia.cartoon.bean.HistoryProject;
import com.calvinia.cartoon.feature.purchase.PurchaseActivity;

import java.util.ArrayList;
import java.util.Iterator;

import d.m.a.util.HistoryManager;
import app.manager.BillingManager;
import app.manager.StatsLogger;

/**
 * 全部保存点击事件监听器
 */
public final class SaveAllClickListener implements View.OnClickListener {
    public final MultiSelectProjectView host;

    @Override
    public final void onClick(View v) {
        if (!host.checked) {
            HistoryCountListenerAdapter adapter = (HistoryCountListenerAdapter) host.listener;
            StatsLogger.logEvent("历史工程页_批量管理_保存按钮", "1.8");
            // Two separate copies are made: one for the batch list and one that is walked and
            // processed here.
            ArrayList<HistoryProject> projects = new ArrayList(HistoryManager.getInstance().projects);
            adapter.homeTab.batchList = new ArrayList(projects);
            adapter.homeTab.setMode(3);

            Iterator<HistoryProject> iterator = projects.iterator();
            HistoryProject project;
            // The loop skips a project when it is not pro (pro != 1 and no pro resources) or the
            // user has VIP access. It stops at the first pro project for a non-VIP user. Example:
            // a VIP user skips every project and reaches processBatch.
            do {
                if (!iterator.hasNext()) {
                    adapter.homeTab.processBatch(projects);
                    return;
                }
                project = (HistoryProject) iterator.next();
            } while ((project.pro != 1 && !project.hasProRes) || BillingManager.hasVipAccess());
            // By this point mode 3 and batchList are already set, even though processing is
            // replaced by a purchase prompt.
            Intent intent = new Intent(adapter.homeTab.activity, PurchaseActivity.class);
            intent.putExtra("sourceFromType", 23);
            adapter.homeTab.purchaseLauncher.launch(intent);
        }
    }

    public SaveAllClickListener(MultiSelectProjectView view) {
        this.host = view;
    }

}
