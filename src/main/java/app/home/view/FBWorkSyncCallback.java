/*
 * Merges a freshly fetched list into the page's uploadedWorks. Demo works are taken out first and
 * entries whose workId matches a saved work are dropped. The remainder is persisted, then demo
 * works go back at the front for new users and a copy is posted to the main thread. On error, the
 * previously stored uploaded list is posted instead, together with isLoadMore.
 */
package app.home.view;

import com.calvinia.cartoon.feature.renmetia.bean.FBWork;

import d.m.a.o.j.renmetia.RenmeTiaManager;
import d.m.a.o.j.renmetia.RenmeTiaService;
import app.prefs.PrefsManager;
import app.util.ThreadUtil;

import java.util.ArrayList;
import java.util.List;

public class FBWorkSyncCallback implements RenmeTiaService.WorkListCallback {
    public final RenmeTiaPage page;
    public final Runnable callback;
    public final boolean isLoadMore;

    public FBWorkSyncCallback(RenmeTiaPage renmeTiaPage, Runnable runnable, boolean isLoadMore) {
        this.page = renmeTiaPage;
        this.callback = runnable;
        this.isLoadMore = isLoadMore;
    }

    @Override
    public void onWorks(List<FBWork> list) {
        // Removing demo works first keeps them out of the persisted list and stops them being
        // added twice further down.
        this.page.uploadedWorks.removeAll(this.page.demoWorks);
        this.page.uploadedWorks.addAll(list);
        List<FBWork> savedWorks = RenmeTiaManager.getInstance().getSavedWorks();
        // Drop works that are already stored locally
        List savedDuplicates = new ArrayList();
        for (FBWork work : this.page.uploadedWorks) {
            for (FBWork savedWork : savedWorks) {
                if (work.workId == savedWork.workId) {
                    savedDuplicates.add(work);
                }
            }
        }
        // Example: uploaded ids 1, 2, 3 with saved id 2 leave ids 1 and 3.
        this.page.uploadedWorks.removeAll(savedDuplicates);
        List worksCopy = new ArrayList(this.page.uploadedWorks);
        RenmeTiaManager.getInstance().saveUploadedWorks(worksCopy);
        boolean isNewUser = PrefsManager.getInstance().getSpUtil().preferences.getBoolean("isNewFBUser", true);
        if (isNewUser) {
            this.page.uploadedWorks.addAll(0, this.page.demoWorks);
        }
        // The posted task gets its own copy, so later changes to uploadedWorks don't alter what it
        // shows.
        worksCopy = new ArrayList(this.page.uploadedWorks);
        ThreadUtil.runDelayedOnMain(new ProgressHideListUpdateV2(this, worksCopy), 0);
        // The callback runs right after posting, without waiting for the posted task.
        this.callback.run();
    }

    @Override
    public void onError() {
        List<FBWork> uploadedWorks = RenmeTiaManager.getInstance().getUploadedWorks();
        ThreadUtil.runDelayedOnMain(new ListUpdateOrToastTask(this, uploadedWorks, this.isLoadMore), 0);
        this.callback.run();
    }
}
