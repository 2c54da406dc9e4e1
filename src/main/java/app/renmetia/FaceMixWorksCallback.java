/*
 * Handles a work-list result for the face-mix album's pending works. It appends the returned works
 * to pendingWorks, drops any whose workId matches a saved work, saves the list and posts a
 * FaceMixListUpdater with a copy to the main thread. On error it posts a ShowMessageTask carrying
 * the retry flag. Both paths run onComplete right after posting.
 */
package app.renmetia;

import com.calvinia.cartoon.feature.renmetia.FaceMixAlbumActivity;
import com.calvinia.cartoon.feature.renmetia.bean.FBWork;

import d.m.a.o.j.renmetia.RenmeTiaManager;
import d.m.a.o.j.renmetia.RenmeTiaService;
import app.util.ThreadUtil;

import java.util.ArrayList;
import java.util.List;

public class FaceMixWorksCallback implements RenmeTiaService.WorkListCallback {

    public final FaceMixAlbumActivity activity;
    public final Runnable onComplete;
    public final boolean isRetry;

    public FaceMixWorksCallback(FaceMixAlbumActivity activity, Runnable onComplete, boolean isRetry) {
        this.activity = activity;
        this.onComplete = onComplete;
        this.isRetry = isRetry;
    }

    @Override
    public void onWorks(List<FBWork> works) {
        activity.pendingWorks.addAll(works);
        //去除已保存过的作品
        List<FBWork> savedWorks = RenmeTiaManager.getInstance().getSavedWorks();
        // Matches are collected first and removed after the loops, so pendingWorks is never
        // changed while it is being iterated.
        List<FBWork> remove = new ArrayList<>();
        for (FBWork work : activity.pendingWorks) {
            for (FBWork work1 : savedWorks) {
                if (work.workId == work1.workId) {
                    remove.add(work);
                }
            }
        }
        activity.pendingWorks.removeAll(remove);
        // The manager is handed the live pendingWorks list, while the UI update below gets a
        // separate copy.
        RenmeTiaManager.getInstance().savePendingWorks(activity.pendingWorks);
        List<FBWork> list = new ArrayList<>(activity.pendingWorks);
        ThreadUtil.runDelayedOnMain(new FaceMixListUpdater(this, list), 0L);
        onComplete.run();
    }

    @Override
    public void onError() {
        // The error path changes neither pendingWorks nor saved state; it only reports through the
        // posted task.
        ThreadUtil.runDelayedOnMain(new ShowMessageTask(this, isRetry), 0L);
        onComplete.run();
    }
}
