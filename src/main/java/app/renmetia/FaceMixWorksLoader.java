/*
 * Gets the recent works list from the RenmeTia manager and starts one user-id check per work
 * through the service singleton, each with its own MixWorkCallback. It then posts the same list,
 * with the layout manager, to the main thread for display.
 */
package app.renmetia;

import com.calvinia.cartoon.feature.renmetia.FaceMixAlbumActivity;
import com.calvinia.cartoon.feature.renmetia.bean.FBUserWork;
import com.calvinia.cartoon.feature.renmetia.bean.FBWork;
import com.calvinia.cartoon.view.OffsetStaggeredGridLayoutManager;

import d.m.a.o.j.renmetia.RenmeTiaManager;
import d.m.a.o.j.renmetia.CheckWork;
import d.m.a.o.j.renmetia.RenmeTiaService;

import app.util.ThreadUtil;

import java.util.List;

public final class FaceMixWorksLoader implements Runnable {
    public final FaceMixAlbumActivity activity;
    public final OffsetStaggeredGridLayoutManager layoutManager;

    public FaceMixWorksLoader(FaceMixAlbumActivity activity, OffsetStaggeredGridLayoutManager layoutManager) {
        this.activity = activity;
        this.layoutManager = layoutManager;
    }

    @Override
    public final void run() {
        List<FBWork> list = RenmeTiaManager.getInstance().getRecentWorks();

        // Each work gets its own request carrying only its workId and a callback bound to that
        // work. An empty list starts no checks but is still posted below.
        for (int i = 0; i < list.size(); i++) {
            FBWork work = list.get(i);
            FBUserWork request = new FBUserWork();
            request.workId = work.workId;
            RenmeTiaService service = RenmeTiaService.SingletonHolder.instance;
            MixWorkCallback callback = new MixWorkCallback(activity, work);
            service.fetchUserId(new CheckWork(service, request, callback));
        }
        // A delay of 0 still queues the runnable on the main thread rather than running it on this
        // thread.
        ThreadUtil.runDelayedOnMain(new MixAlbumListRunnable(activity, list, layoutManager), 0L);
    }
}
