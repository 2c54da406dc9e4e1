package app.home.view;

import com.calvinia.cartoon.feature.renmetia.bean.FBWork;

import d.m.a.o.j.renmetia.RenmeTiaManager;
import d.m.a.o.j.renmetia.RenmeTiaService;
import app.util.ThreadUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Same flow as the uploaded-works callback, but for pending works and without demo works.
 */
public class FBWorkUploadCallback implements RenmeTiaService.WorkListCallback {
    public final RenmeTiaPage page;
    public final Runnable callback;
    public final boolean isLoadMore;

    public FBWorkUploadCallback(RenmeTiaPage renmeTiaPage, Runnable runnable, boolean z) {
        this.page = renmeTiaPage;
        this.callback = runnable;
        this.isLoadMore = z;
    }

    @Override
    public void onWorks(List<FBWork> list) {
        this.page.pendingWorks.addAll(list);
        List<FBWork> savedWorks = RenmeTiaManager.getInstance().getSavedWorks();
        // Drop works that are already stored locally
        List arrayList = new ArrayList();
        for (FBWork fBWork : this.page.pendingWorks) {
            for (FBWork fBWork2 : savedWorks) {
                if (fBWork.workId == fBWork2.workId) {
                    arrayList.add(fBWork);
                }
            }
        }
        this.page.pendingWorks.removeAll(arrayList);
        // The live list is persisted. The copy below is what the main thread shows.
        RenmeTiaManager.getInstance().savePendingWorks(this.page.pendingWorks);
        ArrayList arrayList2 = new ArrayList(this.page.pendingWorks);
        ThreadUtil.runDelayedOnMain(new UpdateListTask(this, arrayList2), 0);
        this.callback.run();
    }

    @Override
    public void onError() {
        boolean z = this.isLoadMore;
        // Failure passes only isLoadMore to the main thread; there is no stored fallback list
        // here.
        ThreadUtil.runDelayedOnMain(new ShowMessageTask(this, z), 0);
        this.callback.run();
    }
}
