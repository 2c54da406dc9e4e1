/*
 * Reads the recent works from RenmeTiaManager on whatever thread runs this task. It then posts
 * them to the main thread in an UpdateProjectListRunnable for the page to show.
 */
package app.home.view;

import d.m.a.o.j.renmetia.RenmeTiaManager;
import app.util.ThreadUtil;

import com.calvinia.cartoon.feature.renmetia.bean.FBWork;

import java.util.List;

public final class LoadFbWorksTask implements Runnable {
    public final RenmeTiaPage owner;

    public LoadFbWorksTask(RenmeTiaPage owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        List<FBWork> works = RenmeTiaManager.getInstance().getRecentWorks();
        ThreadUtil.runDelayedOnMain(new UpdateProjectListRunnable(owner, works), 0L);
    }
}
