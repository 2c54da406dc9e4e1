/*
 * Runnable that fetches the favorite works from the manager and posts them to the UI thread in a
 * MixAlbumDisplayRunnable for display.
 */
package app.renmetia;

import com.calvinia.cartoon.feature.renmetia.FaceMixAlbumActivity;
import com.calvinia.cartoon.feature.renmetia.bean.FBWork;

import d.m.a.o.j.renmetia.RenmeTiaManager;
import app.util.ThreadUtil;

import java.util.List;

public final class WorkListLoadTask implements Runnable {

    public final FaceMixAlbumActivity activity;

    public WorkListLoadTask(FaceMixAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // The fetch runs on whatever thread runs this task, and only the display step is moved to
        // the UI thread.
        List<FBWork> list = RenmeTiaManager.getInstance().getFavoriteWorks();
        ThreadUtil.runOnUiThread(new MixAlbumDisplayRunnable(activity, list), 0L);
    }
}
