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
 * Loads the favourite works and sets them on the adapter on the calling thread. It then posts
 * MixAlbumLoadedTask with the same list to the main thread.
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
        FaceMixAlbumActivity activity = this.activity;
        OffsetStaggeredGridLayoutManager layoutManager = this.layoutManager;
        Objects.requireNonNull(activity);
        List<FBWork> works = RenmeTiaManager.getInstance().getFavoriteWorks();
        // a copy: the manager changes its own list on its thread
        activity.myWorksAdapter.setDataList(new ArrayList<>(works));
        ThreadUtil.runDelayedOnMain(new MixAlbumLoadedTask(activity, works, layoutManager), 0L);
    }
}
