/*
 * Follows the same flow as the pending-list callback, but for uploaded works. Each page is
 * appended to the activity's uploaded list, and works whose ids are already saved are removed. The
 * rest is persisted through saveUploadedWorks, and a separate copy is posted to the main thread
 * for display. On error, it shows the uploaded works last stored by RenmeTiaManager.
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
public class MixWorkListCallback2 implements RenmeTiaService.WorkListCallback {

    public final FaceMixAlbumActivity activity;
    public final OffsetStaggeredGridLayoutManager layoutManager;

    public MixWorkListCallback2(FaceMixAlbumActivity activity, OffsetStaggeredGridLayoutManager layoutManager) {
        this.activity = activity;
        this.layoutManager = layoutManager;
    }

    @Override
    public void onWorks(List<FBWork> works) {
        // Because pages are appended first, earlier pages are filtered against the saved works
        // again on every call.
        activity.uploadedWorks.addAll(works);
        /* 剔除上传和已保存列表中的重复项 */
        List<FBWork> savedWorks = RenmeTiaManager.getInstance().getSavedWorks();

        // Example: uploaded ids {5,6} and saved ids {6,9} collect [work 6], leaving only work 5
        // after removeAll.
        List<FBWork> copy = new ArrayList<>();
        for (FBWork work : activity.uploadedWorks) {
            for (FBWork w : savedWorks) {
                if (work.workId == w.workId) {
                    /** 如果重复则添加到待删除列表中 */
                    copy.add(work);
                }
            }
        }

        activity.uploadedWorks.removeAll(copy);

        // The persisted list and the displayed list are two separate copies, so neither is
        // affected by later changes to uploadedWorks.
        List<FBWork> sync = new ArrayList<>(activity.uploadedWorks);

        RenmeTiaManager.getInstance().saveUploadedWorks(sync);
        List<FBWork> syncList = new ArrayList<>(activity.uploadedWorks);
        ThreadUtil.runDelayedOnMain(new ShowListRunnable(this, syncList, layoutManager), 0);
    }

    @Override
    public void onError() {
        List<FBWork> works = RenmeTiaManager.getInstance().getUploadedWorks();
        // The fallback list is shown without saved-id filtering.
        ThreadUtil.runDelayedOnMain(new ShowWorksRunnable(this, works, layoutManager), 0);
    }
}
