package app.home.view;

import d.m.a.o.j.renmetia.RenmeTiaManager;

/**
 * Replaces the works list contents with the search history held by RenmeTiaManager.
 */
public final class DataRefreshTask implements Runnable {
    public final WorksPresenter holder;

    public DataRefreshTask(WorksPresenter presenter) {
        this.holder = presenter;
    }

    @Override
    public final void run() {
        this.holder.host.worksPanel.binding.listView.setDataList(RenmeTiaManager.getInstance().getSearchHistory());
    }
}
