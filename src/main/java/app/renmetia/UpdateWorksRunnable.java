/*
 * Replaces the activity's search results on the main thread. It clears searchWorks, resets
 * pageIndex to 0, adds the new works and drops any whose workId matches a saved work. It then
 * fills the adapter and shows either the result list or the empty view. The activity is reached
 * through WorksSearchCallback's outer field.
 */
package app.renmetia;

import android.view.View;

import com.calvinia.cartoon.feature.renmetia.FaceMixAlbumActivity;
import com.calvinia.cartoon.feature.renmetia.bean.FBWork;

import d.m.a.o.j.renmetia.RenmeTiaManager;

import java.util.ArrayList;
import java.util.List;

public final class UpdateWorksRunnable implements Runnable {
    public final FaceMixAlbumActivity.WorksSearchCallback owner;
    public final List works;

    @Override
    public final void run() {
        this.owner.outer.activity.searchWorks.clear();
        // pageIndex is reset together with the clear, so the results and their page count start
        // over as a fresh first page.
        this.owner.outer.activity.pageIndex = 0;
        this.owner.outer.activity.searchWorks.addAll(this.works);
        //去除已保存过的作品
        List<FBWork> savedWorks = RenmeTiaManager.getInstance().getSavedWorks();
        // Matches are gathered first and removed after the loops, so searchWorks is never changed
        // while it is being iterated.
        List<FBWork> remove = new ArrayList<>();
        for (FBWork work : this.owner.outer.activity.searchWorks) {
            for (FBWork work1 : savedWorks) {
                if (work.workId == work1.workId) {
                    remove.add(work);
                }
            }
        }
        this.owner.outer.activity.searchWorks.removeAll(remove);
        // This hands over the live searchWorks list; the call at the end of the method replaces it
        // with a copy.
        this.owner.outer.activity.searchAdapter.setDataList(this.owner.outer.activity.searchWorks);

        // The adapter ends up with a copy, so later changes to searchWorks do not alter its data
        // until it is set again.
        List<FBWork> works = new ArrayList<>(this.owner.outer.activity.searchWorks);
        this.owner.outer.activity.mixBinding.content.resultList.setVisibility(View.VISIBLE);
        this.owner.outer.activity.mixBinding.content.loadingView.setVisibility(View.GONE);
        this.owner.outer.activity.searchAdapter.setDataList(works);
        this.owner.outer.activity.searchAdapter.notifyDataSetChanged();
        // Load-more is enabled only when there are results; an empty result shows the empty view
        // and leaves load-more as it was.
        if (works.size() == 0) {
            this.owner.outer.activity.mixBinding.content.emptyView.setVisibility(View.VISIBLE);
        } else {
            this.owner.outer.activity.mixBinding.content.emptyView.setVisibility(View.INVISIBLE);
            this.owner.outer.activity.mixBinding.content.resultList.setEnableLoadMore(true);
        }
    }

    public UpdateWorksRunnable(FaceMixAlbumActivity.WorksSearchCallback listener, List list) {
        this.owner = listener;
        this.works = list;
    }
}
