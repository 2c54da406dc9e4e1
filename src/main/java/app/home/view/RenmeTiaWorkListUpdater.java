/*
 * Replaces the search results with the first page of a new search. It clears searchWorks, resets
 * pageIndex to 0, adds the works, and drops any whose workId matches one of RenmeTiaManager's
 * saved works. It then shows the result list and hides the loading view. If nothing is left it
 * shows the empty view, and otherwise it enables load-more. RenmeTiaReloadTask does the same
 * filtering when appending.
 */
package app.home.view;

import android.view.View;

import com.calvinia.cartoon.feature.renmetia.bean.FBWork;

import java.util.ArrayList;
import java.util.List;

import d.m.a.o.j.renmetia.RenmeTiaManager;

public final class RenmeTiaWorkListUpdater implements Runnable {
    public final SearchPageCallback owner;
    public final List works;

    public RenmeTiaWorkListUpdater(SearchPageCallback owner, List works) {
        this.owner = owner;
        this.works = works;
    }

    @Override
    public final void run() {
        owner.host.page.searchWorks.clear();
        // Resetting pageIndex together with the clear starts paging over for the new results.
        owner.host.page.pageIndex = 0;
        owner.host.page.searchWorks.addAll(works);
        List<FBWork> savedList = RenmeTiaManager.getInstance().getSavedWorks();
        ArrayList<FBWork> repeated = new ArrayList<>();
        for (FBWork item : owner.host.page.searchWorks) {
            for (FBWork saved : savedList) {
                // workId values are compared with ==; a work matching two saved entries is
                // collected twice, and removeAll still removes it.
                if (item.workId == saved.workId) {
                    repeated.add(item);
                }
            }
        }
        owner.host.page.searchWorks.removeAll(repeated);
        owner.host.page.adapter.setDataList(owner.host.page.searchWorks);
        ArrayList<FBWork> dataList = new ArrayList<>(owner.host.page.searchWorks);
        owner.host.page.binding.content.refreshLayout.setVisibility(View.VISIBLE);
        owner.host.page.binding.content.loadingView.setVisibility(View.GONE);
        owner.host.page.adapter.setDataList(dataList);
        owner.host.page.adapter.notifyDataSetChanged();
        // Emptiness is judged after filtering, so 3 results that are all saved give the empty
        // view. Load-more is not changed in that case.
        if (dataList.size() == 0) {
            owner.host.page.binding.content.emptyView.setVisibility(View.VISIBLE);
        } else {
            owner.host.page.binding.content.emptyView.setVisibility(View.INVISIBLE);
            owner.host.page.binding.content.refreshLayout.setEnableLoadMore(true);
        }
    }
}
