package app.renmetia;

import com.calvinia.cartoon.feature.renmetia.FaceMixAlbumActivity;
import com.calvinia.cartoon.feature.renmetia.bean.FBWork;

import d.m.a.o.j.renmetia.RenmeTiaManager;
import d.m.a.o.j.renmetia.RenmeTiaService;

/**
 * Work check callback that drops a work from the recent list when the check returns 1, then has
 * the album show the list again.
 */
public class MixWorkCallback implements RenmeTiaService.CheckWorkCallback {
    public final FaceMixAlbumActivity activity;
    public final FBWork work;

    public MixWorkCallback(FaceMixAlbumActivity faceMixAlbumActivity, FBWork fBWork) {
        this.activity = faceMixAlbumActivity;
        this.work = fBWork;
    }

    @Override
    public void onCheckResult(int result) {
        if (result == 1) {
            RenmeTiaManager manager = RenmeTiaManager.getInstance();
            manager.removeRecentWork(this.work);
            // the manager changes its list on its own thread: read it there once changed
            manager.handler.post(new LoadWorksTask(activity));
        }
    }

    /**
     * Errors leave the recent work list unchanged.
     */
    @Override
    public void onError() {
    }
}
