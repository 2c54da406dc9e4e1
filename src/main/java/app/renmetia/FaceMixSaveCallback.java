/*
 * Handles a work-list result for the face-mix album. It appends the returned works to
 * uploadedWorks, drops any whose workId matches a saved work, persists a copy and posts a
 * ListUpdateTask to the main thread. On error it calls getUploadedWorks and posts an
 * EditDialogTask carrying the retry flag. Both paths run onComplete right after posting.
 */
package app.renmetia;

import com.calvinia.cartoon.feature.renmetia.FaceMixAlbumActivity;
import com.calvinia.cartoon.feature.renmetia.bean.FBWork;

import d.m.a.o.j.renmetia.RenmeTiaManager;
import d.m.a.o.j.renmetia.RenmeTiaService;
import app.util.ThreadUtil;

import java.util.ArrayList;
import java.util.List;

public class FaceMixSaveCallback implements RenmeTiaService.WorkListCallback {

    public final FaceMixAlbumActivity activity;
    public final Runnable onComplete;
    public final boolean isRetry;

    public FaceMixSaveCallback(FaceMixAlbumActivity activity, Runnable onComplete, boolean isRetry) {
        this.activity = activity;
        this.onComplete = onComplete;
        this.isRetry = isRetry;
    }

    @Override
    public void onWorks(List<FBWork> works) {
        activity.uploadedWorks.addAll(works);
        //去除已保存过的作品
        List<FBWork> savedWorks = RenmeTiaManager.getInstance().getSavedWorks();
        // Matches are collected first and removed after the loops, because removing from
        // uploadedWorks while iterating it would throw ConcurrentModificationException.
        List<FBWork> remove = new ArrayList<>();
        for (FBWork work : activity.uploadedWorks) {
            for (FBWork work1 : savedWorks) {
                // A work that matches several saved entries is added to remove more than once;
                // removeAll handles such repeats.
                if (work.workId == work1.workId) {
                    remove.add(work);
                }
            }
        }
        activity.uploadedWorks.removeAll(remove);
        // The manager and the UI task each get their own copy, so neither holds the live
        // uploadedWorks list.
        List<FBWork> works2 = new ArrayList<>(activity.uploadedWorks);
        RenmeTiaManager.getInstance().saveUploadedWorks(works2);
        List<FBWork> list = new ArrayList<>(activity.uploadedWorks);
        ThreadUtil.runDelayedOnMain(new ListUpdateTask(this, list), 0L);
        // onComplete runs right after the update is posted, so it can run before ListUpdateTask
        // executes.
        onComplete.run();
    }

    @Override
    public void onError() {
        RenmeTiaManager.getInstance().getUploadedWorks();
        ThreadUtil.runDelayedOnMain(new EditDialogTask(this, isRetry), 0L);
        onComplete.run();
    }
}
