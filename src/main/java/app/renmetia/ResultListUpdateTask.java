/*
 * Adds a page of search results to the activity's search list and drops works whose ids are
 * already saved. It then ends the load-more state and shows the filtered list.
 */
package app.renmetia;

import com.calvinia.cartoon.feature.renmetia.FaceMixAlbumActivity;
import com.calvinia.cartoon.feature.renmetia.bean.FBWork;

import d.m.a.o.j.renmetia.RenmeTiaManager;

import java.util.ArrayList;
import java.util.List;

/**
 * In-memory working list updater.
 * <p>
 * 更新工作列表
 */
public final class ResultListUpdateTask implements Runnable {

    public final FaceMixAlbumActivity.WorksSearchCallback holder;
    public final List list;

    public ResultListUpdateTask(FaceMixAlbumActivity.WorksSearchCallback searchResultCallback, List list) {
        this.holder = searchResultCallback;
        this.list = list;
    }

    @Override // java.lang.Runnable
    public void run() {
        FaceMixAlbumActivity activity = this.holder.helper.activity;

        // Results build up across pages, so every run filters all results gathered so far.
        activity.searchWorks.addAll(list);
        /* 剔除已保存列表中的重复项 */
        List<FBWork> savedWorks = RenmeTiaManager.getInstance().getSavedWorks();
        // Example: search ids {7,8} and saved ids {8} collect [work 8]; a work matched by several
        // saved entries is added once per match.
        List<FBWork> copy = new ArrayList<>();
        for (FBWork work : activity.searchWorks) {
            for (FBWork w : savedWorks) {
                if (work.workId == w.workId) {
                    /** 如果重复则添加到待删除列表中 */
                    copy.add(work);
                }
            }
        }

        activity.searchWorks.removeAll(copy);

        activity.searchAdapter.setDataList(activity.searchWorks);

        // The adapter ends up holding this copy, so later additions to searchWorks reach the
        // screen only on the next run.
        List<FBWork> syncList = new ArrayList<>(activity.searchWorks);
        // Ends the load-more state before the new data is shown.
        activity.searchPage.refreshLayout.finishLoadMore();
        activity.searchAdapter.setDataList(syncList);
        activity.searchAdapter.notifyDataSetChanged();
    }
}
