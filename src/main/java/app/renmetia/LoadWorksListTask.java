package app.renmetia;

import com.calvinia.cartoon.feature.renmetia.FaceMixAlbumActivity;
import com.calvinia.cartoon.feature.renmetia.bean.FBWork;
import com.calvinia.cartoon.view.OffsetStaggeredGridLayoutManager;

import d.m.a.o.j.renmetia.RenmeTiaManager;
import app.util.ThreadUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Loads the favourite works and, on the main thread, sets them on the adapter and then runs
 * MixAlbumLoadedTask with the same list.
 */
public final class LoadWorksListTask implements Runnable {
    public final FaceMixAlbumActivity activity;
    public final OffsetStaggeredGridLayoutManager layoutManager;

    public LoadWorksListTask(FaceMixAlbumActivity activity, OffsetStaggeredGridLayoutManager layoutManager) {
        this.activity = activity;
        this.layoutManager = layoutManager;
    }

    @Override
    public final void run() {
        Objects.requireNonNull(activity);
        // a copy: the manager changes its own list on its thread
        final List<FBWork> works = new ArrayList<>(RenmeTiaManager.getInstance().getFavoriteWorks());
        ThreadUtil.runDelayedOnMain(new Runnable() {
            @Override
            public void run() {
                activity.myWorksAdapter.setDataList(works);
                new MixAlbumLoadedTask(activity, works, layoutManager).run();
            }
        }, 0L);
    }
}
