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
        RenmeTiaPage m = this.host;
        OffsetStaggeredGridLayoutManager v = this.layoutManager;
        List<FBWork> lis = RenmeTiaManager.getInstance().getFavoriteWorks();
        // The adapter gets the list before the zero-delay main-thread update is posted, and both
        // use the same list instance.
        m.workAdapter.setDataList(lis);
        ThreadUtil.runDelayedOnMain(new UpdateListRunnable2(m, lis, v), 0);
    }

    public WorkListLoader(RenmeTiaPage page, OffsetStaggeredGridLayoutManager manager) {
        this.host = page;
        this.layoutManager = manager;
    }

}
