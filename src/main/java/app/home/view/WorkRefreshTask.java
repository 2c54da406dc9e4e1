/*
 * Clears the search history in the calling thread, then posts a data refresh task to the main
 * thread with zero delay.
 */
package app.home.view;

import d.m.a.o.j.renmetia.RenmeTiaManager;
import app.util.ThreadUtil;

/**
 * 作品数据刷新任务
 */
public final class WorkRefreshTask implements Runnable {
    public final WorksPresenter host;

    @Override
    public final void run() {
        RenmeTiaManager.getInstance().clearSearchHistory();
        ThreadUtil.runDelayedOnMain(new DataRefreshTask(host), 0);
    }

    public WorkRefreshTask(WorksPresenter m) {
        this.host = m;
    }
}
