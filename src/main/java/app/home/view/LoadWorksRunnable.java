/*
 * Takes the recent works from RenmeTiaManager and starts one user-id fetch per work through the
 * RenmeTiaService singleton, each wrapped in a CheckWork with its own FBUserWork and
 * FBWorkActionCallback. It then posts a SetDataListTask with the whole list and the layout manager
 * to the main thread. The fetches are only started here, so the list reaches the UI without
 * waiting for any of them.
 */
package app.home.view;

import app.util.ThreadUtil;

import com.calvinia.cartoon.feature.renmetia.bean.FBUserWork;
import com.calvinia.cartoon.feature.renmetia.bean.FBWork;
import com.calvinia.cartoon.view.OffsetStaggeredGridLayoutManager;

import d.m.a.o.j.renmetia.CheckWork;
import d.m.a.o.j.renmetia.RenmeTiaManager;
import d.m.a.o.j.renmetia.RenmeTiaService;

import java.util.List;

public final class LoadWorksRunnable implements Runnable {
    public final RenmeTiaPage host;
    public final OffsetStaggeredGridLayoutManager layoutManager;

    public LoadWorksRunnable(RenmeTiaPage host, OffsetStaggeredGridLayoutManager layoutManager) {
        this.host = host;
        this.layoutManager = layoutManager;
    }

    @Override
    public final void run() {
        List<FBWork> works = RenmeTiaManager.getInstance().getRecentWorks();
        for (int i = 0; i < works.size(); i++) {
            FBWork work = works.get(i);
            // Each work gets a fresh FBUserWork that carries only that work's workId.
            FBUserWork userWork = new FBUserWork();
            userWork.workId = work.workId;
            RenmeTiaService service = RenmeTiaService.Holder.INSTANCE;
            service.fetchUserId(new CheckWork(service, userWork, new FBWorkActionCallback(host, work)));
        }
        ThreadUtil.runDelayedOnMain(new SetDataListTask(host, works, layoutManager), 0);
    }
}
