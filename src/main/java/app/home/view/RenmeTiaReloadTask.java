/*
 * Appends a further page of search results. New works are added to the page's searchWorks, and
 * every work whose workId is in RenmeTiaManager's saved list is removed. The adapter then gets a
 * copy of what remains, and the load-more spinner is finished.
 */
package app.home.view;

import com.calvinia.cartoon.feature.renmetia.bean.FBWork;

import java.util.ArrayList;
import java.util.List;

import d.m.a.o.j.renmetia.RenmeTiaManager;

public final class RenmeTiaReloadTask implements Runnable {
    public final SearchPageCallback owner;
    public final List works;

    public RenmeTiaReloadTask(SearchPageCallback owner, List works) {
        this.owner = owner;
        this.works = works;
    }

    @Override
    public final void run() {
        owner.host.page.searchWorks.addAll(works);
        List<FBWork> savedList = RenmeTiaManager.getInstance().getSavedWorks();
        ArrayList<FBWork> repeated = new ArrayList<>();
        // Every work in searchWorks is compared against every saved work. With saved ids {5} and
        // works 4 and 5, only work 4 remains.
        for (FBWork item : owner.host.page.searchWorks) {
            for (FBWork saved : savedList) {
                if (item.workId == saved.workId) {
                    repeated.add(item);
                }
            }
        }
        owner.host.page.searchWorks.removeAll(repeated);
        // The adapter first gets the live searchWorks list and then a copy of it, and the copy is
        // the last one set.
        owner.host.page.adapter.setDataList(owner.host.page.searchWorks);
        ArrayList<FBWork> dataList = new ArrayList<>(owner.host.page.searchWorks);
        owner.host.page.binding.content.refreshLayout.finishLoadMore();
        owner.host.page.adapter.setDataList(dataList);
        owner.host.page.adapter.notifyDataSetChanged();
    }
}
