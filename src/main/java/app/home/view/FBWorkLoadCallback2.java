/*
 * Receives the result of loading the remote work list and feeds the page's grid. On success it
 * appends the works to the page list, drops any whose workId is already among the saved works,
 * stores the rest as pending and posts a copy to the main thread. On error it posts the stored
 * pending works instead.
 */
package app.home.view;

import com.calvinia.cartoon.feature.renmetia.bean.FBWork;
import com.calvinia.cartoon.view.OffsetStaggeredGridLayoutManager;

import d.m.a.o.j.renmetia.RenmeTiaManager;
import d.m.a.o.j.renmetia.RenmeTiaService;
import app.util.ThreadUtil;

import java.util.ArrayList;
import java.util.List;

public class FBWorkLoadCallback2 implements RenmeTiaService.WorkListCallback {
    public final RenmeTiaPage presenter;
    public final OffsetStaggeredGridLayoutManager layoutManager;

    public FBWorkLoadCallback2(RenmeTiaPage presenter, OffsetStaggeredGridLayoutManager layoutManager) {
        this.presenter = presenter;
        this.layoutManager = layoutManager;
    }

    @Override
    public void onWorks(List<FBWork> works) {
        // The works are appended, so entries already in presenter.works stay and also go through
        // the saved-work filter below.
        presenter.works.addAll(works);
        List<FBWork> local = RenmeTiaManager.getInstance().getSavedWorks();
        // Drop works that are already saved locally
        List<FBWork> deleted = new ArrayList<>();
        // Matches are collected first and removed afterwards, because removing inside the for-each
        // loop would throw ConcurrentModificationException. Example: loaded ids 1, 2, 3 with saved
        // id 2 leave 1 and 3.
        for (FBWork work : presenter.works) {
            for (FBWork fbWork : local) {
                if (work.workId == fbWork.workId) {
                    deleted.add(work);
                }
            }
        }
        presenter.works.removeAll(deleted);
        RenmeTiaManager.getInstance().savePendingWorks(presenter.works);
        // The task gets its own copy, so later changes to presenter.works do not change what the
        // grid receives.
        List<FBWork> list = new ArrayList<>(presenter.works);
        OffsetStaggeredGridLayoutManager finalLayoutManager = layoutManager;
        // A delay of 0 still posts the update as a main-thread task rather than running it inline.
        ThreadUtil.runDelayedOnMain(new ApplyGridDataTask(this, list, finalLayoutManager), 0L);
    }

    @Override
    public void onError() {
        List<FBWork> works = RenmeTiaManager.getInstance().getPendingWorks();
        OffsetStaggeredGridLayoutManager finalLayoutManager1 = layoutManager;
        ThreadUtil.runDelayedOnMain(new ListUpdateRunnable(this, works, finalLayoutManager1), 0L);
    }
}
