/*
 * Per-project completion handler for a batch save. It shares its counters, project list and cancel
 * flag with every other callback of the same batch, and reports batch success only once the last
 * started save has finished.
 */
package app.home.view;

import app.manager.StatsLogger;
import app.util.ThreadUtil;

import com.calvinia.cartoon.bean.BaseProject;
import com.calvinia.cartoon.bean.HistoryProject;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

//保存project
public class SaveProjectCallback implements BaseProject.SaveCallback {
    public final HomeProjectsView host;
    public final HistoryProject project;
    /**
     * The count of saves still outstanding, shared by the batch; successful saves lower it.
     */
    public final AtomicInteger pendingCount;
    /**
     * The count of projects started, shared by the batch; it is compared with the list size and
     * never lowered here.
     */
    public final AtomicInteger savedCount;
    public final List projects;
    public final AtomicBoolean cancelled;

    public SaveProjectCallback(HomeProjectsView host, HistoryProject historyProject, AtomicInteger normalCount, AtomicInteger saveCount, List projectsToDelete, AtomicBoolean cancelFlag) {
        this.host = host;
        this.project = historyProject;
        this.pendingCount = normalCount;
        this.savedCount = saveCount;
        this.projects = projectsToDelete;
        this.cancelled = cancelFlag;
    }

    @Override
    public void onCallback(String path, Boolean success) {
        // success is unboxed, so a null flag throws. A false flag posts SaveFailureTask with the
        // shared cancel flag and leaves pendingCount untouched, so the batch-success check can no
        // longer pass.
        if (success) {
            // 保存成功了
            if (project.type == 4) {
                StatsLogger.logDynamicTemplateSaveSuccess();
            }
            // Example with 3 projects: if the first save finishes before the second starts,
            // pendingCount drops to 0 but savedCount is 1, so nothing is reported; only a finish
            // after all 3 have started can match.
            pendingCount.getAndDecrement();
            if (pendingCount.get() == 0 && savedCount.get() == projects.size()) {
                StatsLogger.logEvent("历史工程页_批量管理_保存成功","1.8");
                // A SearchFailureTask built from this callback is what is posted when the batch
                // succeeds.
                ThreadUtil.runDelayedOnMain(new SearchFailureTask(this),0);
            }
        } else {
            // 保存失败
            ThreadUtil.runDelayedOnMain(new SaveFailureTask(this, cancelled),0);
        }
    }
}
