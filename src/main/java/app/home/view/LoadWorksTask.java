/*
 * Reads the favorite works list and then posts a ShowWorksTask to the main thread with zero delay,
 * carrying that list and the page.
 */
package app.home.view;

import com.calvinia.cartoon.feature.renmetia.bean.FBWork;

import d.m.a.o.j.renmetia.RenmeTiaManager;
import app.util.ThreadUtil;

import java.util.List;

public final class LoadWorksTask implements Runnable {
    public final RenmeTiaPage holder;

    public LoadWorksTask(RenmeTiaPage feature) {
        this.holder = feature;
    }

    @Override
    public final void run() {
        List<FBWork> works = RenmeTiaManager.getInstance().getFavoriteWorks();
        ThreadUtil.runDelayedOnMain(new ShowWorksTask(this.holder, works), 0L);
    }
}
