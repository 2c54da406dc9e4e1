/*
 * Receives a page of pending works from the service and appends it to the activity's pending list.
 * Any work whose id already appears among the saved works is then removed. What remains is
 * persisted, and a copy is posted to the main thread for display. On error, it falls back to the
 * pending works last stored by RenmeTiaManager.
 */
package app.renmetia;

import com.calvinia.cartoon.feature.renmetia.FaceMixAlbumActivity;
import com.calvinia.cartoon.feature.renmetia.bean.FBWork;
import com.calvinia.cartoon.view.OffsetStaggeredGridLayoutManager;

import d.m.a.o.j.renmetia.RenmeTiaManager;
import d.m.a.o.j.renmetia.RenmeTiaService;

import app.util.ThreadUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Callback to handle work list.
 */
public class MixWorkListCallback implements RenmeTiaService.WorkListCallback {

    public final FaceMixAlbumActivity activity;
    public final OffsetStaggeredGridLayoutManager layoutManager;

    public MixWorkListCallback(FaceMixAlbumActivity activity, OffsetStaggeredGridLayoutManager layoutManager) {
        this.activity = activity;
        this.layoutManager = layoutManager;
    }

    @Override
    public void onWorks(List<FBWork> works) {
        // Because pages are appended first, works from earlier pages are checked against the saved
        // list again on every call.
        activity.pendingWorks.addAll(works);
        /* 剔除待保存和已保存列表中的重复项 */
        List<FBWork> savedWorks = RenmeTiaManager.getInstance().getSavedWorks();

        // Example: pending ids {1,2,3} and saved ids {2} collect [work 2]; a work matched by
        // several saved entries is added once per match, and removeAll handles the repeats.
        List<FBWork> copy = new ArrayList<>();
        for (FBWork work : activity.pendingWorks) {
            for (FBWork w : savedWorks) {
                if (work.workId == w.workId) {
                    /** 如果重复则添加到待删除列表中 */
                    copy.add(work);
                }
            }
        }

        // Removes the same objects collected above, leaving ids {1,3} in the example.
        activity.pendingWorks.removeAll(copy);

        RenmeTiaManager.getInstance().savePendingWorks(activity.pendingWorks);
        // The display gets a snapshot, so pages appended to pendingWorks later do not change the
        // list already handed over.
        List<FBWork> syncList = new ArrayList<>(activity.pendingWorks);
        ThreadUtil.runDelayedOnMain(new ShowMixResultsTask(this, syncList, layoutManager), 0);
    }


    @Override
    public void onError() {
        List<FBWork> works = RenmeTiaManager.getInstance().getPendingWorks();
        // The stored pending list is shown as it is, without the saved-id filtering done in
        // onWorks.
        ThreadUtil.runDelayedOnMain(new ShowMixListTask(this, works, layoutManager), 0);

    }

}
