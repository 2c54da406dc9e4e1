package app.renmetia;

import com.calvinia.cartoon.feature.renmetia.FaceMixAlbumActivity;
import com.calvinia.cartoon.feature.renmetia.bean.FBWork;

import d.m.a.o.j.renmetia.RenmeTiaManager;
import d.m.a.o.j.renmetia.RenmeTiaService;

/**
 * Work check callback that drops a work from the recent list when the check returns 1.
 */
public class MixWorkCallback implements RenmeTiaService.CheckWorkCallback {
    public final FBWork work;

    public MixWorkCallback(FaceMixAlbumActivity faceMixAlbumActivity, FBWork fBWork) {
        this.work = fBWork;
    }

    @Override
    public void onCheckResult(int i) {
        if (i == 1) {
            RenmeTiaManager.getInstance().removeRecentWork(this.work);
        }
    }

    /**
     * Errors leave the recent work list unchanged.
     */
    @Override
    public void onError() {
    }
}
