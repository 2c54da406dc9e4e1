/*
 * Runnable that asks the manager for its recent works and posts a ShowEmptyTask for the like
 * listener to the UI thread only when that list is empty.
 */
package app.renmetia;

import com.calvinia.cartoon.feature.renmetia.FaceMixAlbumActivity;

import d.m.a.o.j.renmetia.RenmeTiaManager;
import app.util.ThreadUtil;

public final class EmptyListCheckTask implements Runnable{
    public final FaceMixAlbumActivity.LikeListener listener;

    public EmptyListCheckTask(FaceMixAlbumActivity.LikeListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        // Nothing is posted while one or more recent works remain.
        if (RenmeTiaManager.getInstance().getRecentWorks().size() == 0) {
            ThreadUtil.runOnUiThread(new ShowEmptyTask(listener), 0L);
        }

    }

}
