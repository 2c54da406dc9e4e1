package app.home.view;

import com.calvinia.cartoon.feature.renmetia.bean.FBWork;
import com.calvinia.cartoon.view.OffsetStaggeredGridLayoutManager;

import java.util.List;

import d.m.a.o.j.renmetia.RenmeTiaManager;
import app.util.ThreadUtil;

/**
 * 作品列表加载任务Runnable实现
 */
public final class WorkListLoader implements Runnable {
    /**
     * Holds the page and layout manager needed to reload favorite works and refresh the list.
     */
    public final RenmeTiaPage host;
    public final OffsetStaggeredGridLayoutManager layoutManager;

    @Override
    public final void run() {
        final List<FBWork> lis = RenmeTiaManager.getInstance().getFavoriteWorks();
        // The adapter gets the list on the main thread right before the zero-delay update runs, and both
        // use the same list instance.
        ThreadUtil.runDelayedOnMain(new Runnable() {
            @Override
            public void run() {
                host.workAdapter.setDataList(lis);
                new UpdateListRunnable2(host, lis, layoutManager).run();
            }
        }, 0);
    }

    public WorkListLoader(RenmeTiaPage page, OffsetStaggeredGridLayoutManager manager) {
        this.host = page;
        this.layoutManager = manager;
    }

}
