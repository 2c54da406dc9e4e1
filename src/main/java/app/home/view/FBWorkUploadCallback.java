/*
 * Appends a fetched list to the page's pendingWorks and drops entries whose workId matches a saved
 * work. It persists the remainder and posts a copy to the main thread for display. On error it
 * posts a ShowMessageTask carrying isLoadMore. In both paths the callback runs right after
 * posting, not after the posted task.
 */
package app.home.view;

import com.calvinia.cartoon.feature.renmetia.bean.FBWork;

import d.m.a.o.j.renmetia.RenmeTiaManager;
import d.m.a.o.j.renmetia.RenmeTiaService;
import app.util.ThreadUtil;

import java.util.ArrayList;
import java.util.List;

public class FBWorkUploadCallback implements RenmeTiaService.WorkListCallback {
    public final RenmeTiaPage page;
    public final Runnable callback;
    public final boolean isLoadMore;

    public FBWorkUploadCallback(RenmeTiaPage renmeTiaPage, Runnable runnable, boolean isLoadMore) {
        this.page = renmeTiaPage;
        this.callback = runnable;
        this.isLoadMore = isLoadMore;
    }

    @Override
    public void onWorks(List<FBWork> list) {
        // New works are added to whatever pendingWorks already holds, so repeated calls
        // accumulate, and the duplicate pass below checks old and new entries alike.
        this.page.pendingWorks.addAll(list);
        List<FBWork> savedWorks = RenmeTiaManager.getInstance().getSavedWorks();
        // Drop works that are already stored locally
        List duplicates = new ArrayList();
        for (FBWork work : this.page.pendingWorks) {
            for (FBWork saved : savedWorks) {
                if (work.workId == saved.workId) {
                    // A work matching several saved works is collected more than once, which
                    // removeAll tolerates.
                    duplicates.add(work);
                }
            }
        }
        this.page.pendingWorks.removeAll(duplicates);
        RenmeTiaManager.getInstance().savePendingWorks(this.page.pendingWorks);
        // A copy is handed over, so the posted task isn't affected by later edits to pendingWorks.
        ThreadUtil.runDelayedOnMain(new UpdateListTask(this, new ArrayList(this.page.pendingWorks)), 0);
        this.callback.run();
    }

    @Override
    public void onError() {
        ThreadUtil.runDelayedOnMain(new ShowMessageTask(this, this.isLoadMore), 0);
        this.callback.run();
    }
}
