/*
 * Fetches the recent works from RenmeTiaManager on the calling thread and posts them to
 * MixListUpdateTask on the main thread. The list is handed over exactly as the manager returns it.
 */
package app.renmetia;

import com.calvinia.cartoon.feature.renmetia.FaceMixAlbumActivity;
import com.calvinia.cartoon.feature.renmetia.bean.FBWork;

import d.m.a.o.j.renmetia.RenmeTiaManager;
import app.util.ThreadUtil;

import java.util.List;
import java.util.Objects;

public final class LoadWorksTask implements Runnable {
    public final FaceMixAlbumActivity activity;

    public LoadWorksTask(FaceMixAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Objects.requireNonNull(activity);
        List<FBWork> works = RenmeTiaManager.getInstance().getRecentWorks();
        ThreadUtil.runDelayedOnMain(new MixListUpdateTask(activity, works), 0L);
    }
}
