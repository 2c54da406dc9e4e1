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

    /**
     * Supplies the activity through the search helper.
     */
    public final MixSearchHelper.SearchResultCallback holder;
    public final List list;

    public ResultListUpdateTask(MixSearchHelper.SearchResultCallback searchResultCallback, List list) {
        this.holder = searchResultCallback;
        this.list = list;
    }

    @Override // java.lang.Runnable
    public void run() {
        // Appends the new works, drops any already saved, then rebinds the adapter.
        FaceMixAlbumActivity activity = this.holder.helper.activity;

        activity.worksList.addAll(list);
        /* 剔除已保存列表中的重复项 */
        List<FBWork> savedWorks = RenmeTiaManager.getInstance().getSavedWorks();
        List<FBWork> copy = new ArrayList<>();
        // Matches by workId. A work that matches several saved entries is collected once per
        // match.
        for (FBWork work : activity.worksList) {
            for (FBWork w : savedWorks) {
                if (work.workId == w.workId) {
                    /** 如果重复则添加到待删除列表中 */
                    copy.add(work);
                }
            }
        }

        // Removal is done after the scan so worksList is not changed while it is being iterated.
        activity.worksList.removeAll(copy);

        activity.photoAdapter.setDataList(activity.worksList);

        // The adapter receives its own copy, so later edits to worksList don't change its data.
        List<FBWork> syncList = new ArrayList<>(activity.worksList);
        activity.albumContent.contentPanel.contentList.refresh();
        activity.photoAdapter.setDataList(syncList);
        activity.photoAdapter.notifyDataSetChanged();
    }
}
